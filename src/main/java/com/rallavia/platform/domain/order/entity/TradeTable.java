/*
 * Holds one table booking as a mutable bean on top of TradeNew: contact details, table identity,
 * guest count, invite and end times, minimum spend, table type and a list of Orders. getId and
 * setId override the TradeNew accessors so that they read and write this class's own id field.
 * equals and hashCode use only id, tableId, tableCode, inviteNum, inviteTime and bookEndTime, and
 * they check those six fields in the same order.
 */
package com.rallavia.platform.domain.order.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TradeTable extends TradeNew{
	/**
	 * The annotation fixes the Gson key to this exact name, so a field rename or a Gson naming
	 * policy leaves the JSON key unchanged.
	 */
	@SerializedName("contact")
	private String contact;
    
    private String sex;
    
    private Long id;

    private Long tableId;
    
    private String tableCode;

    private Integer inviteNum;

    private Date inviteTime;

    private Date bookEndTime;
    
    /**
     * The JSON key is spelled exactly contactMoblie, so any JSON producer or consumer must use
     * that same spelling.
     */
    @SerializedName("contactMoblie")
    private	String	contactMoblie;
    
    @SerializedName("sexId")
	private Integer sexId;
    
    @SerializedName("tableNum")
    private String tableNum;
    
    @SerializedName("lowerConsume")
    private Float lowerConsume;
    
    @SerializedName("tableType")
    private String tableType;
    
    private List<Orders>	ordersList;
    
    public TradeTable(){
    	
    }

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public Float getLowerConsume() {
		return lowerConsume;
	}

	public void setLowerConsume(Float lowerConsume) {
		this.lowerConsume = lowerConsume;
	}

	public String getContactMoblie() {
		return contactMoblie;
	}

	public void setContactMoblie(String contactMoblie) {
		this.contactMoblie = contactMoblie;
	}

	public Integer getSexId() {
		return sexId;
	}

	public void setSexId(Integer sexId) {
		this.sexId = sexId;
	}

	public String getTableNum() {
		return tableNum;
	}

	public void setTableNum(String tableNum) {
		this.tableNum = tableNum;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
	
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Returns this class's own id field, which equals and hashCode also go through.
	 */
	@Override
	public Long getId() {
        return id;
    }

	@Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        // Trims surrounding whitespace and keeps null as null, so " A12 " is stored as "A12" and
        // equals compares the trimmed codes.
        this.tableCode = tableCode == null ? null : tableCode.trim();
    }

    public Integer getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(Integer inviteNum) {
        this.inviteNum = inviteNum;
    }

    public Date getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(Date inviteTime) {
        this.inviteTime = inviteTime;
    }

    public Date getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Date bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    /**
     * Two tables that differ only in contact, sex, sexId, tableNum, lowerConsume, tableType,
     * ordersList or any TradeNew state still count as equal. Each of the six fields is compared
     * null-safely, so two nulls match.
     */
    @Override
	public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // An exact class match, rather than instanceof, means a subclass instance never equals a
        // TradeTable, which keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        TradeTable other = (TradeTable) that;
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getTableId() == null ? other.getTableId() == null : this.getTableId().equals(other.getTableId()))
            && (this.getTableCode() == null ? other.getTableCode() == null : this.getTableCode().equals(other.getTableCode()))
            && (this.getInviteNum() == null ? other.getInviteNum() == null : this.getInviteNum().equals(other.getInviteNum()))
            && (this.getInviteTime() == null ? other.getInviteTime() == null : this.getInviteTime().equals(other.getInviteTime()))
            && (this.getBookEndTime() == null ? other.getBookEndTime() == null : this.getBookEndTime().equals(other.getBookEndTime()));
    }

    /**
     * Uses the same six fields as equals, so equal objects get equal hashes. A null field adds 0,
     * so when all six are null the result is 1 multiplied by 31 six times, which is 887503681.
     */
    @Override
	public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getTableId() == null) ? 0 : getTableId().hashCode());
        result = prime * result + ((getTableCode() == null) ? 0 : getTableCode().hashCode());
        result = prime * result + ((getInviteNum() == null) ? 0 : getInviteNum().hashCode());
        result = prime * result + ((getInviteTime() == null) ? 0 : getInviteTime().hashCode());
        result = prime * result + ((getBookEndTime() == null) ? 0 : getBookEndTime().hashCode());
        return result;
    }
}
