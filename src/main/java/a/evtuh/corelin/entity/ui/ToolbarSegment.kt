/*
 * Carries toolbar settings to a screen as a Parcelable. writeToParcel stores the title, the
 * back-button flag, the icon id and the style ordinal. The Parcel constructor, which CREATOR
 * calls, reads them back in the same order.
 */
package a.evtuh.corelin.entity.ui

import a.evtuh.corelin.enums.ToolbarStyle
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.DrawableRes

/**
 * Toolbar settings that travel to a screen inside its intent. A backButtonIconId of 0 keeps the
 * default back arrow.
 */
class ToolbarSegment(
    val title: String = "",
    val isBackButton: Boolean = true,
    @DrawableRes val backButtonIconId: Int = 0,
    val toolbarStyle: ToolbarStyle = ToolbarStyle.DEFAULT
) : Parcelable {

    /**
     * Reads must follow the write order exactly. A null title comes back as an empty string. The
     * style is rebuilt from its ordinal, so reordering the ToolbarStyle constants changes which
     * style a parcelled number selects.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt() == 1,
        parcel.readInt(),
        ToolbarStyle.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (isBackButton) 1 else 0)
        parcel.writeInt(backButtonIconId)
        parcel.writeInt(toolbarStyle.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ToolbarSegment> {
        override fun createFromParcel(parcel: Parcel): ToolbarSegment = ToolbarSegment(parcel)

        override fun newArray(size: Int): Array<ToolbarSegment?> = arrayOfNulls(size)
    }
}
