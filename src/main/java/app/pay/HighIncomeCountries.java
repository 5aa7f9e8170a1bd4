package app.pay;

/**
 * Countries (English names as the IP lookup gives them in countryname) that get the high-price
 * SKU list; every other country gets the low-price one. High-income economies by the World Bank's
 * classification.
 */
public class HighIncomeCountries {
    public static final String[] countries = {
            "Andorra", "Antigua and Barbuda", "Aruba", "Australia", "Austria", "Bahamas", "Bahrain",
            "Barbados", "Belgium", "Bermuda", "Brunei", "Canada", "Cayman Islands", "Chile", "Croatia",
            "Cyprus", "Czechia", "Czech Republic", "Denmark", "Estonia", "Faroe Islands", "Finland",
            "France", "French Polynesia", "Germany", "Gibraltar", "Greece", "Greenland", "Guam",
            "Guyana", "Hong Kong", "Hungary", "Iceland", "Ireland", "Isle of Man", "Israel", "Italy",
            "Japan", "Kuwait", "Latvia", "Liechtenstein", "Lithuania", "Luxembourg", "Macao", "Malta",
            "Monaco", "Netherlands", "New Caledonia", "New Zealand", "Norway", "Oman", "Panama",
            "Poland", "Portugal", "Puerto Rico", "Qatar", "Romania", "San Marino", "Saudi Arabia",
            "Seychelles", "Singapore", "Slovakia", "Slovenia", "South Korea", "Korea", "Spain",
            "Sweden", "Switzerland", "Taiwan", "Trinidad and Tobago", "United Arab Emirates",
            "United Kingdom", "United States", "Uruguay"
    };
}
