/*
 * Stand-in for the QuickSDK channel SDK's role info: the values the game reports, shown in the
 * log by its toString.
 */
package com.qk.game.entity;

/**
 * Offers setters only, unlike the QuickSDK class, which also has a getter for each field.
 */
public class GameRoleInfo {
    private String serverID, serverName, gameRoleName, gameRoleID, vipLevel, gameUserLevel;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
    }

    @Override
    public String toString() {
        return "GameRoleInfo{serverID=" + serverID + ", serverName=" + serverName
                + ", gameRoleName=" + gameRoleName + ", gameRoleID=" + gameRoleID
                + ", vipLevel=" + vipLevel + ", gameUserLevel=" + gameUserLevel + "}";
    }
}
