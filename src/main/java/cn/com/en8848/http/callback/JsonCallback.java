/*
 * Base OkGo callback that turns a raw HTTP response into the CommonResponse type named by the
 * subclass's generic argument. convertResponse reads that argument by reflection, parses the body
 * with Convert, closes the response, and throws IllegalStateException for any status outside the
 * success set, so the caller's onSuccess only receives a successful CommonResponse. The dialog
 * callbacks in this package extend it and add UI only.
 */
package cn.com.en8848.http.callback;

import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.SimpleResponse;
import cn.com.en8848.utils.Convert;
import cn.com.en8848.utils.LogUtil;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 将响应解析为 CommonResponse 的泛型回调
 */

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    /**
     *
     * 注意，返回的是CommonResponse，在这个方法中按响应码抛出异常
     *
     */
    @Override
    public T convertResponse(okhttp3.Response response) {
        // Reads the type argument from the runtime class's direct superclass, so callers create an
        // anonymous subclass such as new JsonCallback<CommonResponse<XfInfo>>(){...}; if that
        // superclass has no type arguments, this cast throws ClassCastException.
        Type genType = ((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // 泛型格式如下： new DialogCallback<任意自定义格式对象>(this)
        Type type =genType ;
        // T must itself be parameterised, as in CommonResponse<XfInfo>; a plain type such as
        // String is rejected here.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();
        // The reader is created before branching; the final else branch closes the body without
        // reading it.
        JsonReader jsonReader = new JsonReader(response.body().charStream());

        CommonResponse commonResponse;
        // A Void argument means the reply has no data field, so CommonResponse<Void> is parsed as
        // SimpleResponse and converted with no status check. This test runs before the raw-type
        // test, so it applies to any raw type whose argument is Void.
        if (((ParameterizedType) type).getActualTypeArguments()[0] == Void.class) {//这里默认无json字段data内容,就返回CommonResponse,即为SimpleResponse;
            SimpleResponse simpleResponse = Convert.parseJson(jsonReader, SimpleResponse.class);
            response.close();

            LogUtil.error("tag","here1");
            commonResponse = simpleResponse.toCommonResponse();
        } else if (rawType == CommonResponse.class) {
            LogUtil.error("tag","here2");
            // Parses with the full generic type so that data is built as the declared class, and
            // the body is closed before any status branch can throw.
            commonResponse = Convert.parseJson(jsonReader, type);
            response.close();
            int code = commonResponse.status;
            String mg = commonResponse.msg;
            LogUtil.error("tag","status"+code+"msg"+mg);
            // Only 0, 100 and 1000 pass. Every other status throws, which ends the request as an
            // error instead of a success; for example, 20406 throws the fixed check-in message,
            // and 555 with msg m reaches the last branch as 错误代码：555，错误信息：m.
            if (code == 0 || code == 100 || code==1000) {
                //直接将CommonReponse对象返回,获取数据data在onsuccess方法中再具体实现
            } else if(code ==8){
                throw new IllegalStateException("插入任务详情表失败");
            } else if(code ==10006){
                throw new IllegalStateException("参数不对");
            }  else if(code ==10001){
                throw new IllegalStateException("签名错误");
            } else if(code ==10016){
                throw new IllegalStateException("用户id错误");
            } else if(code ==10405){
                throw new IllegalStateException("数据库错误");
            } else if(code ==9){
                throw new IllegalStateException("插入任务表失败");
            } else if (code == 102) {
                // For 102, 103, 104 and, below, 201, 202, 801, 301 to 303 and 999, the server's
                // own msg becomes the exception message.
                throw new IllegalStateException(mg);
            } else if (code == 103) {
                throw new IllegalStateException(mg);
            } else if (code == 104) {
                throw new IllegalStateException(mg);
            } else if (code == 201) {
                throw new IllegalStateException(mg);
            } else if (code == 202) {
                throw new IllegalStateException(mg);
            }
            else if (code == 801) {
                throw new IllegalStateException(mg);
            } else if (code == 301
                    || code == 302
                    || code == 303
                    || code == 999) {


                throw new IllegalStateException(mg);
            } else if (code == 15 || code == 16 || code == 17 || code == 18) {
                // The four codes 15 to 18 share one message.
                throw new IllegalStateException("更新用户信息失败");
            } else if (code == 10400) {
                throw new IllegalStateException("系统忙");
            } else if (code == 10203) {
                throw new IllegalStateException("act_id 错误");
            } else if (code == 10402) {
                throw new IllegalStateException("活动没开始");
            } else if (code == 10405) {
                throw new IllegalStateException("过期了");
            } else if (code == 10404) {
                throw new IllegalStateException("没有数据");
            } else if (code == 10409) {
                throw new IllegalStateException("数据错误");
            } else if (code == 20403) {
                throw new IllegalStateException("权限不足或uid错误");
            } else if (code == 20405) {
                throw new IllegalStateException("已参加");
            } else if (code == 20407) {
                throw new IllegalStateException(" 未参加该活动");
            } else if (code == 20406) {
                throw new IllegalStateException(" 今日已签到");
            } else if (code == 20450) {
                throw new IllegalStateException("  昵称错误");
            } else if (code == 20301) {
                throw new IllegalStateException("余额不足");
            } else if (code == 10408) {
                throw new IllegalStateException("人员已够，选择其它的赛事吧");
            } else {


                // Any status not listed above is reported with both its code and the server msg.
                throw new IllegalStateException("错误代码："+code+"，错误信息："+commonResponse.msg);
            }
        }
        else {
            response.close();
            // Raw types other than CommonResponse are refused after the body is closed.
            throw new IllegalStateException("基类错误无法解析!");
        }

        // The cast is unchecked because of erasure; both branches that reach this line hold a
        // CommonResponse.
        return (T)commonResponse;
    }
}
