/*
 * Adapts the OkHttp utils Callback so each response body is parsed by fastjson into the class
 * given at construction. On a failed request it calls DialogUtils.dialogDismiss, shows a message
 * through SchoolTeacher's showToast and logs the exception. Subclasses still supply the success
 * handling.
 */
package com.lorvenix.earlyeducation.Task;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ObjectCallBack<T> extends Callback<T> {

    /**
     * Target type handed to fastjson in parseNetworkResponse.
     */
    private Class<T> className;

    public ObjectCallBack(Class<T> object)
    {
        this.className = object;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        DialogUtils.dialogDismiss();
        String error = e.toString();
        String result = "";
        if(error != null){
            // Only a 403 in the exception text gets its own message; 400, 500 and anything else
            // all show the same network message.
            if(error.contains("403")){
                result = "连接超时，请重新登录";
            }else if(error.contains("400")){
                result = "当前网络不可用，请稍后再试";
            }else if(error.contains("500")){
                result = "当前网络不可用，请稍后再试";
            }else{
                result = "当前网络不可用，请稍后再试";
            }
        }else{
            result = "当前网络不可用，请稍后再试";
        }
        SchoolTeacher.getInstance().showToast(result);
        Log.v("result", e.toString());
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read into a string once and that string is reused for logging, because an
        // OkHttp response body can be consumed only a single time.
        String jsonStr = response.body().string();
        T result = JSON.parseObject(jsonStr,className);
        Log.v("result", jsonStr);
        return result;
    }

}
