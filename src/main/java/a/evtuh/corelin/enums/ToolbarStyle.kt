package a.evtuh.corelin.enums

/**
 * DEFAULT keeps the content below the toolbar; TRANSPARENT lets it fill the screen under it.
 */
enum class ToolbarStyle {
    DEFAULT,
    TRANSPARENT
}
