/*
 * Holds the base URL string for API requests, as a mutable static field.
 */
package config;

// api 配置
public class ApiConfig {

    public static String baseUrl = "https://www.shop.example";


}
