// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.domain;

public class YYWOrder {
	public String orderId;
	public String goods;
	/** Amount in fen (1/100 yuan). */
	public Long money;
	public String ext;

	public YYWOrder(String orderId, String goods, Long money, String ext) {
		this.orderId = orderId;
		this.goods = goods;
		this.money = money;
		this.ext = ext;
	}
}
