/*
 * Decodes a reply into the target type and normalizes error replies: any code other than 200, and
 * a 200 reply without a body field, arrive with body set to null.
 */
package com.drarivan.operation.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class UnGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    public UnGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body and closes it, so the text is read once and reused by both
        // JSON parsers.
        String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code reads as 0 and so takes the error branch.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");

            //http code 200 固定返回   判断服务器返回码
            if (code == 200) {
                T result = gson.fromJson(response, type);
                //没有body字段时按body为null处理
                if (!jsonObject.has("body")) {
                    result = gson.fromJson(nullResponse(code, msg), type);
                }
                return result;
            } else {
                // Example: code 101 with any body becomes code "101", msg kept and body null,
                // which flatResult then raises as an ApiException.
                return gson.fromJson(nullResponse(code, msg), type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object goes straight to Gson, which may throw a parse error
            // that CommonSubscriber reports.
            return gson.fromJson(response, type);
        }
    }

    private static String nullResponse(int code, String msg) throws JSONException {
        return new JSONObject()
                .put("code", String.valueOf(code))
                .put("body", JSONObject.NULL)
                .put("msg", msg)
                .toString();
    }


}
