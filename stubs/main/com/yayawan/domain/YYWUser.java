// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.domain;

public class YYWUser {
	public String uid;
	public String token;

	public YYWUser(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}
}
