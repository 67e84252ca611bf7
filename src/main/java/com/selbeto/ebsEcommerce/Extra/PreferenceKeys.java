/*
 * Holds the key strings under which user, session, display and order-limit values are saved and
 * read. A read only finds a value written under the same key. The fields are public static and not
 * final, so any code can reassign a key at runtime.
 */
package com.selbeto.ebsEcommerce.Extra;

public class PreferenceKeys {
	
	public static String userId = "UserId";
    public static String sessionId = "SessionID";
	public static String userName = "UserName";
	public static String phoneNumber = "PhoneNumber";
    public static String userIdValidation = "UserIdValidation";
    public static String productType = "ProductType";
    public static String allowDeliveryService = "AllowDeliveryService";
	
	/**
	 * The key text, not the field name, is what gets saved. Editing a string such as "isRemmeber"
	 * therefore orphans values saved under the old key.
	 */
	public static String isRemember = "isRemmeber";
	public static String isAcceptPrivacy = "isAccecptPrivacy";
    public static String isDisplayItemSearch = "isDisplayItemSearch";

    public static String groupName = "GroupName";
    public static String language = "Language";

    public static String keyIsFormatPrice="Key_isFormatPrice";

    public static String priceKiloMeter="PriceKileMetr";
    public static String totalLimitOrder="TottalLimitOrder";

    // the customer number returned when an account is registered
    public static String SITE_ID = "SiteID";
    // set once a product search has returned its list
    public static String PRODUCTS_LOADED = "ProductsLoaded";

    //Key for user
    public static String isAdminDelivery = "isAdminDelivery";
    


}
