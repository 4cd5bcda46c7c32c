/*
 * Carries the fields of a server reply as public strings with matching accessors, and is
 * Serializable so it can travel in an Intent or Bundle. SJASIHttpRequest fills msg_code,
 * msg_result and msg_content on failure, and only msg_content (the raw response text) on success.
 */
package com.mirorix.sj.net;

import java.io.Serializable;

public class SJBaseBean implements Serializable {

	/**
	 * Being public, the fields can be set directly as well as through the setters.
	 */
	public String msg_code;
  public String msg_content;
  public String msg_result;
  public String msg_token;
  public String msg_uphone;
  public String msg_username;
  public String msg_vstr;

  public String getMsg_code() {
    return msg_code;
  }

  public String getMsg_content() {
    return msg_content;
  }

  public String getMsg_result() {
    return msg_result;
  }

  public String getMsg_token() {
    return msg_token;
  }

  public String getMsg_uphone() {
    return msg_uphone;
  }

  public String getMsg_username() {
    return msg_username;
  }

  public String getMsg_vstr() {
    return msg_vstr;
  }

  public void setMsg_code(String msg_code) {
    this.msg_code = msg_code;
  }

  public void setMsg_content(String msg_content) {
    this.msg_content = msg_content;
  }

  public void setMsg_result(String msg_result) {
    this.msg_result = msg_result;
  }

  public void setMsg_token(String msg_token) {
    this.msg_token = msg_token;
  }

  public void setMsg_uphone(String msg_uphone) {
    this.msg_uphone = msg_uphone;
  }

  public void setMsg_username(String msg_username) {
    this.msg_username = msg_username;
  }

  public void setMsg_vstr(String msg_vstr) {
    this.msg_vstr = msg_vstr;
  }

}
