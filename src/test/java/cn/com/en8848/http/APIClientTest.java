/*
 * Exercises APIClient against LocalServer. send fires one request with a handler that stores the
 * body from either callback and waits for it, and parse turns the JSON into the matching http.net
 * response class. Login answers are saved through Constants, and the register test then relies on
 * that saved user for the word-book calls.
 */
package cn.com.en8848.http;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import cn.com.en8848.Constants;
import cn.com.en8848.LocalServer;
import cn.com.en8848.Wait;
import cn.com.en8848.http.net.AddWordsRequest;
import cn.com.en8848.http.net.AddWordsResponse;
import cn.com.en8848.http.net.LoginRequest;
import cn.com.en8848.http.net.LoginResponse;
import cn.com.en8848.http.net.RegisterRequest;
import cn.com.en8848.http.net.RegisterResponse;
import cn.com.en8848.http.net.WordsListRequest;
import cn.com.en8848.http.net.WordsListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older network layer: APIClient requests to the local server, parsed by the http.net response classes. */
@RunWith(RobolectricTestRunner.class)
public class APIClientTest {

    @Test
    public void loginReachesTheServerAndIsParsedIntoTheSavedUser() {
        LoginResponse ok = parse(send(h -> APIClient.doaction(new LoginRequest("test", "123456"), h)), LoginResponse.class);
        assertTrue(ok.isSuccess());
        assertEquals("", ok.getError());
        Constants.saveUserInfo(ok.getData());
        assertTrue(Constants.hashLogin());
        assertEquals("5001", Constants.getUserInfo().getUserid());
        assertEquals("test", Constants.getUserInfo().getUsername());

        // A wrong password still parses, carrying the server's error text in place of user data.
        LoginResponse bad = parse(send(h -> APIClient.doaction(new LoginRequest("test", "wrong1"), h)), LoginResponse.class);
        assertEquals("密码错误", bad.getError());
    }

    /** Word-book requests are signed (tk) with the saved user's id and go to the dictionary host. */
    @Test
    public void registeredUserAddsAWordToTheOnlineWordBookOnce() {
        // A name unique to this run, so that registering does not clash with an account created
        // earlier on the same server.
        String name = "u" + System.nanoTime() % 100000000;
        RegisterResponse reg = parse(send(h -> APIClient.doaction(new RegisterRequest(name, "secret1"), h)), RegisterResponse.class);
        assertEquals("", reg.getError());
        Constants.saveUserInfo(reg.getData());

        assertTrue(parse(send(h -> APIClient.addwords(new AddWordsRequest("floor"), h)), AddWordsResponse.class).isSuccess());
        // Adding the same word a second time is refused.
        assertFalse(parse(send(h -> APIClient.addwords(new AddWordsRequest("floor"), h)), AddWordsResponse.class).isSuccess());
        WordsListResponse list = parse(send(h -> APIClient.wordslist(new WordsListRequest("1", "", ""), h)), WordsListResponse.class);
        assertEquals(1, list.getData().size());
        assertEquals("floor", list.getData().get(0).getWord());
        assertEquals("F", list.getData().get(0).getZimu());
    }

    private static String send(Consumer<AsyncHttpResponseHandler> request) {
        LocalServer.start();
        // A one-slot array lets the anonymous handler pass the body back to this thread; it stays
        // null until a callback runs.
        final String[] body = new String[1];
        request.accept(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                body[0] = content;
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A failure also fills the slot, so the wait ends and the failure text goes on to
                // checkResponse and the parse.
                body[0] = "failed: " + error;
            }
        });
        // Runs the main looper until a callback has fired, and fails after 10 s.
        Wait.until(() -> body[0] != null);
        ResponseUtil.checkResponse(body[0]);
        return body[0];
    }

    private static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
