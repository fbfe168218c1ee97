// Stand-in for the old Umeng social SDK (com.umeng.socialize.bean): the shared entity.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
