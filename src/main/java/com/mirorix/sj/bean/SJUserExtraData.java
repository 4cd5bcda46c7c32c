/*
 * Mutable holder for one role-data submission. Each getter returns what its setter stored. Number
 * fields stay 0 and string fields stay null until they are set.
 */
package com.mirorix.sj.bean;

/**
 * Role data the game submits (filled from the page's JSON).
 */
public class SJUserExtraData {

	/**
	 * An int code chosen by the caller; nothing in this class limits its range.
	 */
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * Stored as text rather than a number, so the level passes through exactly as the page sends
	 * it.
	 */
	private String roleLevel;
	private String zoneID;
	private String zoneName;
	/**
	 * Both times are longs in whatever unit the filler uses, and both stay 0 until they are set.
	 */
	private long roleCreateTime;
	private long roleLevelUpTime;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getZoneID() {
		return zoneID;
	}

	public void setZoneID(String zoneID) {
		this.zoneID = zoneID;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public long getRoleLevelUpTime() {
		return roleLevelUpTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}
}
