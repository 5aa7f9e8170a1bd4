/*
 * Carries the display data for one purchasable product. It holds the type, id, texts, a formatted
 * price, the price in micros with its currency code, the subscription period, a details token,
 * extra text and a selected flag. No method computes anything; every value goes in through a
 * setter and comes out unchanged, and a field that is never set stays null, 0 or false.
 */
package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

@Keep
public class ShowSkus{

	private static final long serialVersionUID = 1L;

	private String type;
	private String productId;
	private String title;
	private String name;
	private String description;
	private String price;

	/**
	 * Kept as ready-made text; nothing in this class derives it from price_amount_micros or
	 * subscriptionPeriod, so a caller must keep the two in step.
	 */
	private String perMonthPrice;

	/**
	 * Amount in millionths of the currency unit, so 4.99 is held as 4990000; price holds the same
	 * amount as display text.
	 */
	private long price_amount_micros;
	/**
	 * Only a currency code is stored here; the price text and the micros amount are assumed to use
	 * this currency.
	 */
	private String price_currency_code;
	/** 订阅周期*/
	private String subscriptionPeriod;
	private String skuDetailsToken;
	private String extraInfo;
	/**
	 * Starts as false and changes only through setSelected.
	 */
	private boolean selected;

	public String getDescription() {
		return description;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getName() {
		return name;
	}

	public String getPerMonthPrice() {
		return perMonthPrice;
	}

	public String getPrice() {
		return price;
	}

	public long getPrice_amount_micros() {
		return price_amount_micros;
	}

	public String getPrice_currency_code() {
		return price_currency_code;
	}

	public String getProductId() {
		return productId;
	}

	public String getSkuDetailsToken() {
		return skuDetailsToken;
	}

	public String getSubscriptionPeriod() {
		return subscriptionPeriod;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPerMonthPrice(String perMonthPrice) {
		this.perMonthPrice = perMonthPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice_amount_micros(long price_amount_micros) {
		this.price_amount_micros = price_amount_micros;
	}

	public void setPrice_currency_code(String price_currency_code) {
		this.price_currency_code = price_currency_code;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSkuDetailsToken(String skuDetailsToken) {
		this.skuDetailsToken = skuDetailsToken;
	}

	public void setSubscriptionPeriod(String subscriptionPeriod) {
		this.subscriptionPeriod = subscriptionPeriod;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints every field, with productId first rather than in declaration order. Text values
		// appear in single quotes and the long and boolean without quotes, and a null field prints
		// as null instead of throwing.
		return "ShowSkus{" +
				"productId='" + productId + '\'' +
				", type='" + type + '\'' +
				", title='" + title + '\'' +
				", name='" + name + '\'' +
				", description='" + description + '\'' +
				", price='" + price + '\'' +
				", perMonthPrice='" + perMonthPrice + '\'' +
				", price_amount_micros=" + price_amount_micros +
				", price_currency_code='" + price_currency_code + '\'' +
				", subscriptionPeriod='" + subscriptionPeriod + '\'' +
				", skuDetailsToken='" + skuDetailsToken + '\'' +
				", extraInfo='" + extraInfo + '\'' +
				", selected=" + selected +
				'}';
	}

}
