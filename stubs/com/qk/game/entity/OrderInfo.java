/*
 * Stand-in for the QuickSDK channel SDK's order: the values the game fills, shown in the log by
 * its toString.
 */
package com.qk.game.entity;

/**
 * Only cpOrderID and extrasParams have getters here, unlike the QuickSDK class, which has one for
 * each field.
 */
public class OrderInfo {
    private String cpOrderID, goodsName, goodsID, extrasParams;
    private int count, amount;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    @Override
    public String toString() {
        return "OrderInfo{cpOrderID=" + cpOrderID + ", goodsID=" + goodsID + ", goodsName="
                + goodsName + ", count=" + count + ", amount=" + amount + ", extrasParams="
                + extrasParams + "}";
    }
}
