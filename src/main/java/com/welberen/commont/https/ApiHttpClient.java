/*
 * Sends authenticated HTTP requests with OkHttp and routes each outcome to a RequestHandler. The
 * doGet, doPost, doPatch and doDelete wrappers all go through httpUser. It picks a body from form
 * fields, a JSONObject or raw JSON text, adds a Bearer token from AppApplication and a Client-Id
 * header, and enqueues the call. Each response callback saves any Authorization header the server
 * returns as the new token, which later requests then reuse. Separate paths upload an image as
 * multipart, and the cancel helpers act on the Volley queue held in StaticVariable, not on OkHttp
 * calls.
 */
package com.welberen.commont.https;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.welberen.commont.utils.DeviceUtils;
import com.welberen.commont.utils.LogUtils;
import com.welberen.dispatch.AppApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Project ApiHttpClient
 * @Description 请求调用
 */
public final class ApiHttpClient {
    
    /**
     * Sends the map as a URL-encoded form body.
     */
    public static void doPost(String url, HashMap<String, String> params,
                              RequestHandler requestHandler) {
    
        Log.e("mrchenJson", "請求地址：" + url);
        ApiHttpClient.httpUser(url, Method.POST, params, null, "", requestHandler);
    }
    
    /**
     * Sends the object's JSON text with an application/json content type.
     */
    public static void doPost(String url, JSONObject object,
                              RequestHandler requestHandler) {
        
        Log.e("mrchenJson", "請求地址：" + url);
        ApiHttpClient.httpUser(url, Method.POST, null, object, "", requestHandler);
    }
    
    /**
     * GET carries no body; only the URL, token and device id are sent.
     */
    public static void doGet(String url, RequestHandler requestHandler) {
        
        ApiHttpClient.httpUser(url, Method.GET, null, null, "", requestHandler);
    }
    
    public static void doDelete(String url, RequestHandler requestHandler) {
        
        ApiHttpClient.httpUser(url, Method.DELETE, null, null, "", requestHandler);
    }
    
    /**
     * PATCH with a form body built from the map.
     */
    public static void doPatch(String url, HashMap<String, String> params,
                               RequestHandler requestHandler) {
        
        ApiHttpClient.httpUser(url, Method.PATCH, params, null, "", requestHandler);
    }
    
    /**
     * Sends the string unchanged as an application/json body.
     */
    public static void doPost(String url, String json,
                              RequestHandler requestHandler) {
        
        Log.e("mrchenJson", "請求地址：" + url);
        ApiHttpClient.httpUser(url, Method.POST, null, null, json, requestHandler);
    }
    
    public static void doPostImage(String url, String path, ProgressRequestBody.ProgressListener progressListener,
                                   RequestHandler requestHandler) {
        
        try {
            ApiHttpClient.postPutImage(url, path, progressListener, requestHandler);
        } catch (Exception e) {
            
            // Any exception postPutImage throws is wrapped unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    
    }
    
    /**
     * 取消指定tag的request
     *
     * @param tag tag
     */
    public static void cancelRequestByTag(String tag) {
        
        // An empty tag or a missing queue is ignored, so this does nothing until
        // StaticVariable.setRequestQueue has run.
        if (TextUtils.isEmpty(tag) || StaticVariable.getRequestQueue() == null) {
            return;
        }
        StaticVariable.getRequestQueue().cancelAll(tag);
    }
    
    
    /**
     * 取消request
     */
    static void cancelAllRequest() {
        
        final RequestQueue requestQueue = StaticVariable.getRequestQueue();
        if (requestQueue != null) {
            // The filter accepts every request, so all pending Volley requests are cancelled
            // whatever their tag.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(com.android.volley.Request<?> request) {
                    return true;
                }
            });
            // After stop, StaticVariable.clear drops the reference, so a new queue must be set
            // before Volley requests can run again.
            requestQueue.stop();
        }
    }
    
    
    public static void httpUser(String url, int method, HashMap<String, String> params, JSONObject object, String json,
                                RequestHandler requestHandler) {
        
        //设置请求参数
        Log.e("mrchenADS", url);
        // The token is read fresh on each call, so a token saved from an earlier response is used
        // here.
        String token = AppApplication.get("access_token", null);
        RequestBody formBody = null;
        Request request = null;
        // Form params win over a JSON object, and a JSON object over JSON text, when more are given.
        if (params != null) {
            // Each map entry becomes a form field. An entry the builder rejects is logged and
            // skipped instead of failing the whole request.
            FormBody.Builder formBuilder = new FormBody.Builder();
            //创建FormBody.Buidler添加表单键值对
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    formBuilder.add(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage() + "");
                }
            }
            formBody = formBuilder.build();
        } else if (object != null) {
            // String.valueOf turns the JSONObject into its JSON text.
            formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(object));
        } else if (!TextUtils.isEmpty(json)) {
            formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        //创建一个请求对象
        switch (method) {
            // GET and DELETE ignore any body built above; only POST, PUT and PATCH attach it.
            case Method.GET:
                // Each request carries "Bearer " plus the stored token, and the device id from
                // DeviceUtils as Client-Id.
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .addHeader("Client-Id", DeviceUtils.getDeviceId())
                        .get()
                        .build();
                break;
            case Method.POST:
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .addHeader("Client-Id", DeviceUtils.getDeviceId())
                        .post(formBody)
                        .build();
                break;
            case Method.PUT:
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .addHeader("Client-Id", DeviceUtils.getDeviceId())
                        .put(formBody)
                        .build();
                break;
            case Method.DELETE:
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .addHeader("Client-Id", DeviceUtils.getDeviceId())
                        .delete()
                        .build();
                break;
            case Method.PATCH:
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .addHeader("Client-Id", DeviceUtils.getDeviceId())
                        .patch(formBody)
                        .build();
                break;
        }
        
        //创建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个call对象,参数就是Request请求对象
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // Called on OkHttp's background thread when the call could not complete, such as on a
            // connection failure. HTTP error statuses arrive in onResponse instead.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("mrchen", "请求失败：");
                if (requestHandler != null) {
                    //调用请求失败：
                    requestHandler.onFailure();
                    
                }
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 日志中不输出令牌
                Log.e("mrchenSH", "请求成功：" + response.headers().newBuilder().removeAll("Authorization").build());
                // A returned Authorization value replaces the stored token. substring(7) strips
                // the 7-character "Bearer " prefix, so "Bearer abc123" stores "abc123".
                if (response.headers().get("Authorization") != null) {
                    String token = Objects.requireNonNull(response.headers().get("Authorization")).substring(7);
                    AppApplication.set("access_token", token);
                }
                // The status code and full body text go to onSuccessOne, which decides between
                // success, error and failure. string() reads and closes the body, so the body can
                // be read only once.
                requestHandler.onSuccessOne(String.valueOf(response.code()), Objects.requireNonNull(response.body()).string());
            }
            
        });
    }
    
    /**
     * Instance method, unlike the rest. It posts one multipart form with a json text field and an
     * image file part named by pathPic, and sends no Client-Id header.
     */
    public void postJsonAndImage(String url, String pathPic, String json,
                                 RequestHandler requestHandler) {
        String token = AppApplication.get("access_token", null);
        OkHttpClient client = new OkHttpClient();
        
        File file = new File(pathPic);
        // The file is read only when OkHttp writes the request body, not at this point.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("json", json)
                .addFormDataPart("image", pathPic, fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(requestBody)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("mrchen", "请求失败：");
                if (requestHandler != null) {
                    //调用请求失败：
                    requestHandler.onFailure();
                }
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 日志中不输出令牌
                Log.e("mrchenSH", "请求成功：" + response.headers().newBuilder().removeAll("Authorization").build());
                // Same token refresh as in httpUser: the value after "Bearer " replaces the stored
                // token.
                if (response.headers().get("Authorization") != null) {
                    String token = Objects.requireNonNull(response.headers().get("Authorization")).substring(7);
                    AppApplication.set("access_token", token);
                }
                requestHandler.onSuccessOne(String.valueOf(response.code()), Objects.requireNonNull(response.body()).string());
            }
        });
        
    }
    
    
    /**
     * 图片上传
     */
    public static void postPutImage(String url, String pathPic,
                                    ProgressRequestBody.ProgressListener progressListener,
                                    RequestHandler requestHandler) throws Exception {
        String token = AppApplication.get("access_token", null);
        HashMap<String, String> params = new HashMap<>();
        
        params.put("file", pathPic);
        //设置请求参数
        FormBody.Builder formBuilder = new FormBody.Builder();
        //创建FormBody.Buidler添加表单键值对
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                formBuilder.add(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                LogUtils.e(e.getMessage() + "");
            }
        }
        RequestBody formBody = formBuilder.build();
        
        // mediaType
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // The file part uses the file's name, not its path, as the upload filename, so
        // "/sdcard/a.jpg" gives "a.jpg".
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(pathPic));
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", new File(pathPic).getName(), fileBody);
        if (mediaType != null) {
            // Holds the file part plus a plain text field, also named file, that carries the full
            // path, sent as multipart/form-data.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(mediaType)
                    .addPart(photo)
                    .addFormDataPart("file", pathPic)
                    .build();
            // The body is wrapped with progressListener in ProgressRequestBody, and that wrapper
            // is what the request sends.
            ProgressRequestBody fileRequest = new ProgressRequestBody(requestBody, progressListener);
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .post(fileRequest)
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Unlike the other failure paths, this one logs the exception message.
                    Log.e("mrchen", "请求失败：" + e.getMessage());
                    if (requestHandler != null) {
                        //调用请求失败：
                        requestHandler.onFailure();
                    }
                }
                
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 日志中不输出令牌
                    Log.e("mrchen", "请求成功：" + response.headers().newBuilder().removeAll("Authorization").build());
                    if (response.headers().get("Authorization") != null) {
                        // Same token refresh as in httpUser.
                        String token = Objects.requireNonNull(response.headers().get("Authorization")).substring(7);
                        AppApplication.set("access_token", token);
                    }
                    requestHandler.onSuccessOne(String.valueOf(response.code()), Objects.requireNonNull(response.body()).string());
                }
            });
        }
    }
}
