/*
 * A serializable pair of an invite and a coupon. Invite also carries its own couponId, and nothing
 * here checks that it matches this coupon.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.member.entity.Invite;

import java.io.Serializable;

/**
 * 邀约及随它发放的优惠券
 */
public class InviteCouponWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Coupon coupon;
	private Invite invite;

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public Invite getInvite() {
		return invite;
	}

	public void setInvite(Invite invite) {
		this.invite = invite;
	}
}
