/*
 * Parameters for the pointReading update_user action: a user id plus the student's name, age, sex
 * and grade, all passed as strings without checks.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class UpdataUserInfoParams extends HttpParams {
    public UpdataUserInfoParams(String user_id,String stu_name,String stu_age,String stu_sex,String stu_grade){
        put("action","pointReading");
        put("second_action","update_user");
        put("user_id",user_id);
        put("stu_name",stu_name);
        put("stu_age", stu_age);
        put("stu_sex", stu_sex);
        put("stu_grade",stu_grade);
    }
}
