/*
 * Holds the values of one payment request (buyer account and role, server and zone, product,
 * price, order ids and extra strings) as mutable fields with plain getters and setters. toString
 * uses reflection to render every non-static declared field as a "name=value" line, so a new field
 * shows up in that output without further changes.
 */
package com.mirorix.sj.bean;

import java.lang.reflect.Field;

public class SJPayParams {

    private String accountId;
    /**
     * buyNum starts at 1 and coinNum at -1, while ratio and roleLevel start at 0 and price at
     * 0.0f, so an unset value can be told from one the caller set.
     */
    private int buyNum = 1;
    private int coinNum = -1;
    private String extension;
    private String orderID;
    private float price;
    private String productDesc;
    private String productId;
    private String productName;
    private int ratio;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String zoneId;
	 /**
	  * These strings start non-null, so an unset value prints as empty text, "0" or "unkown"
	  * instead of "null".
	  */
	 private String guildID = "";
	 private String payNotifyUrl = "";
	 private String vip = "0";
	 private String sj_extension = "";
	 private String currencyType = "unkown";

    
    /**
     * Walks getDeclaredFields of the runtime class, so inherited fields are not listed, and the
     * field order is whatever the JVM returns, not the source order.
     */
    private String convertParamToString(Object paramObj)
    {
    	// <KEY>=<VALUE>
    	// <KEY>=<VALUE>
    	// <KEY>=<VALUE>
      StringBuilder retBuilder = new StringBuilder();
      for (Field field : paramObj.getClass().getDeclaredFields()) {
      	// Field.toString includes the modifiers, so a field whose description contains "static" is
      	// skipped; this is how static fields are kept out of the dump.
      	if (!field.toString().contains("static")) {
  				String pName = field.getName();
  				Object pValue = null;
  				try {
  					// There is no setAccessible call, and reading private fields works because the
  					// caller is this class itself; on failure the trace is printed and pValue
  					// stays null instead of aborting the whole dump.
  					pValue = field.get(paramObj);
  				} catch (IllegalAccessException e) {
  					e.printStackTrace();
  				} catch (IllegalArgumentException e) {
  					e.printStackTrace();
  				}
  				// One line per field, for example "buyNum=1\n"; a null value prints as "name=null".
  				retBuilder.append(pName + "=" + pValue + "\n");
        }
      }
    
    	return retBuilder.toString();
    }
    
    public String getAccountId()
    {
        return accountId;
    }

    public int getBuyNum()
    {
        return buyNum;
    }

    public int getCoinNum()
    {
        return coinNum;
    }

    public String getCurrencyType() {
		return currencyType;
	}

	public String getExtension()
    {
        return extension;
    }

		public String getGuildID()
		{
				return guildID;
		}
		
		public String getOrderID()
    {
        return orderID;
    }	
    public String getPayNotifyUrl()
    {
        return payNotifyUrl;
    }    
    public float getPrice()
    {
        return price;
    }

    public String getProductDesc()
    {
        return productDesc;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public int getRatio()
    {
        return ratio;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public int getRoleLevel()
    {
        return roleLevel;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public String getServerId()
    {
        return serverId;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String getSj_extension() {
		return sj_extension;
	}

	public String getVip() {
		return vip;
	}

	public String getZoneId()
    {
        return zoneId;
    }

		public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setBuyNum(int buyNum)
    {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum)
    {
        this.coinNum = coinNum;
    }

    public void setCurrencyType(String type) {
		currencyType = type;
	}

	public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public void setGuildID(String guildID)
    {
        this.guildID = guildID;
    }
    
    public void setOrderID(String orderID)
    {
        this.orderID = orderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl)
    {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public void setProductDesc(String productDesc)
    {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setRatio(int ratio)
    {
        this.ratio = ratio;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel)
    {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public void setSj_extension(String sj_extension) {
		this.sj_extension = sj_extension;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setZoneId(String zoneId)
    {
        this.zoneId = zoneId;
    }
    
   	/**
   	 * Overrides Object.toString, so logging or string concatenation of a params object prints all
   	 * of its fields.
   	 */
   	public String toString()
  	{
   		return convertParamToString(this);
  	}
}
