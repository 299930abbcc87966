/*
 * Gives each bindable property name a fixed int id. Binding classes such as
 * FragmentAboutCafeBinding use these ids in two places: setVariable compares its variableId
 * argument against them, and each setter passes its id to notifyPropertyChanged. Callers therefore
 * refer to a property by one of these constants rather than by a string name.
 */
package ru.norlavo.aponec;

public class BR {
          /**
           * _all is 0, and the other ids run from 1 to 61 with no gaps, ordered by name, so the
           * numbers carry no meaning beyond identity.
           */
          public static final int _all = 0 ;
    public static final int aboutCafe = 1 ;
    public static final int aboutDeliveryClickListener = 2 ;
    public static final int action = 3 ;
    public static final int applyClickListener = 4 ;
    public static final int bonuses = 5 ;
    public static final int cardImagePath = 6 ;
    public static final int cardPayText = 7 ;
    public static final int clickListener = 8 ;
    public static final int codeFromSms = 9 ;
    public static final int counter = 10 ;
    public static final int date = 11 ;
    public static final int deliveryTime = 12 ;
    public static final int description = 13 ;
    public static final int historyClickListener = 14 ;
    /**
     * imagePath (15) and image_path (16) are two distinct ids, so a binding must use the one whose
     * spelling matches its variable exactly.
     */
    public static final int imagePath = 15 ;
    public static final int image_path = 16 ;
    public static final int isLogoVisible = 17 ;
    public static final int isSignedIn = 18 ;
    public static final int minPrice = 19 ;
    public static final int onAboutCafeClickListener = 20 ;
    public static final int onAddClickListener = 21 ;
    public static final int onBonusesClickListener = 22 ;
    public static final int onButtonClickListener = 23 ;
    public static final int onClickListener = 24 ;
    public static final int onCloseClickListener = 25 ;
    public static final int onDateClickListener = 26 ;
    public static final int onDeliveryClickListener = 27 ;
    public static final int onMenuClickListener = 28 ;
    public static final int onMoreClickListener = 29 ;
    public static final int onRemoveClickListener = 30 ;
    public static final int orderClickListener = 31 ;
    public static final int orderSum = 32 ;
    /**
     * paymentTypes (34), minPrice (19) and aboutCafe (1) are among the ids that
     * FragmentAboutCafeBinding.setVariable accepts.
     */
    public static final int paymentDescription = 33 ;
    public static final int paymentTypes = 34 ;
    public static final int phone = 35 ;
    public static final int phoneClickListener = 36 ;
    public static final int phoneNumber = 37 ;
    public static final int price = 38 ;
    public static final int product = 39 ;
    public static final int productName = 40 ;
    public static final int productPrice = 41 ;
    public static final int registrationClickListener = 42 ;
    public static final int resendClickListener = 43 ;
    public static final int secondsRemind = 44 ;
    public static final int signBonusesCounter = 45 ;
    public static final int signClickListener = 46 ;
    public static final int sub_category_click_listener = 47 ;
    public static final int sub_category_name = 48 ;
    public static final int text = 49 ;
    public static final int title = 50 ;
    public static final int titleText = 51 ;
    public static final int totalBonuses = 52 ;
    public static final int totalSum = 53 ;
    public static final int value = 54 ;
    /**
     * The seven value_ day ids, 55 to 61, drive the weekday rows in FragmentAboutCafeBinding. They
     * follow name order rather than weekday order, so Friday is 55 and Wednesday is 61.
     */
    public static final int value_friday = 55 ;
    public static final int value_monday = 56 ;
    public static final int value_saturday = 57 ;
    public static final int value_sunday = 58 ;
    public static final int value_thursday = 59 ;
    public static final int value_tuesday = 60 ;
    public static final int value_wednesday = 61 ;
}
