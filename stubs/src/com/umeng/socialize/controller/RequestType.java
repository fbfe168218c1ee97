// Stand-in for the old Umeng social SDK (com.umeng.socialize.controller): service kinds.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
