/*
 * User profile with identity, share token, location, avatar, counts, inviter fields, drop time and
 * phone. BindSuccessCallback changes its inviter fields and stores it under the user cache key.
 */
package com.zenvonex.dlm.business.structure.my.pojo;

import app.util.StringUtils;

import java.io.Serializable;

public class UserObj implements Serializable {
    private static final long serialVersionUID = -4793613031299056306L;
    /**
     * InviterDialog.submitInviter compares this with the session uid, and isEmpty treats an empty
     * uid as no user.
     */
    public String uid;
    /**
     * submitInviter compares this with the typed code, so users cannot bind their own token.
     */
    public String share_token;
    public String prov;
    public String head_icon;
    public String name;
    public String city;
    public String utk;
    public String share_img;
    public int gender;
    public int gift_num;
    public int bonus_num;
    // 邀请人
    public String inviter;

    // 邀请人名字
    public String inviter_name;
    public long drop_time;

    public String phone;

    public int getBonusNum() {
        return bonus_num;
    }


    public long getDropTime() {
        return drop_time;
    }

    public int getGiftNum() {
        return gift_num;
    }

    public String getHeadIcon() {
        return head_icon;
    }

    public String getInviter() {
        return inviter;
    }

    public String getInviterName() {
        return inviter_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getShareToken() {
        return share_token;
    }

    public String getUid() {
        return uid;
    }

    public String getUtk() {
        return utk;
    }

    /**
     * Judged by uid alone, so an object with other fields filled but no uid still counts as empty.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(uid);
    }

   public void setDropTime(long dropTime) {
        this.drop_time = dropTime;
   }

   /**
    * BindSuccessCallback calls this together with setInviterName after a successful bind.
    */
   public void setInviter(String inviter) {
        this.inviter = inviter;
   }

   public void setInviterName(String inviterName) {
        this.inviter_name = inviterName;
   }

   public void setPhone(String phone){
        this.phone = phone;
   }
}
