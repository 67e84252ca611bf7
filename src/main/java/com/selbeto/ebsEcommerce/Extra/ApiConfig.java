package com.selbeto.ebsEcommerce.Extra;

public class ApiConfig {
    public static String baseUrl = "http://shop-service.example:6669/TraderService/";
}
