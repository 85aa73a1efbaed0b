/*
 * Drives WXEntryActivity the way the WeChat SDK delivers an answer: answerFromWeChat packs a
 * ShowMessageFromWX request into the SDK channel's arguments, sends it with MMessageActV2.send,
 * takes the started intent off the shadow application and builds the activity from it. Both tests
 * compare the server's wechatMessages list before and after the answer. Confirm must add exactly
 * one message carrying the answer's openid, template_id and scene plus the app's title and text,
 * cancel must add none, and the screen must finish in both cases.
 */
package com.zenratix.kankan;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zenratix.kankan.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's answer to a subscribe-message request (OtherUtils.sendWXMsg) reaching wxapi.WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class RestWeChatTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /**
     * The screen WeChat opens with the user's answer. WeChat gives a subscribe-message answer as a
     * message whose extra info is a weixin:// address (wx_internal_resptype=subscribemessage), sent
     * through the SDK's own channel (token and checksum included); the SDK turns it into
     * SubscribeMessage.Resp.
     */
    private static WXEntryActivity answerFromWeChat(String action) {
        WXMediaMessage message = new WXMediaMessage();
        // openid, template_id and scene set here are what the confirm test finds in the stored
        // message; only action differs between the two tests.
        message.messageExt = "weixin://subscribemessage?wx_internal_resptype=subscribemessage&ret=0&openid=oKkTest_openid_001"
                + "&template_id=YOUR_TEMPLATE_ID&scene=110&action=" + action + "&reserved=abc989";
        ShowMessageFromWX.Req answer = new ShowMessageFromWX.Req();
        answer.message = message;
        Bundle bundle = new Bundle();
        // toBundle writes the request into the bundle that travels with the channel arguments.
        answer.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.zenratix.kankan";
        // Target package and class address the send to WXEntryActivity, so the next started intent
        // is the one for it.
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=wx8d3f6a2c1b4e7095";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Stops the test here if send reports failure, before the started intent is read.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        // WeChat marks what it sends with its token under this key as well
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
    }

    @Test
    public void confirmingSendsTheSubscribeMessageThroughWeChatsApi() throws Exception {
        List<?> messages = AppTest.serverList("wechatMessages");
        // The list is read live; its size before the answer is the index the new message must
        // take.
        int before = messages.size();
        WXEntryActivity entry = answerFromWeChat("confirm");
        // Waits for exactly one more entry, not any change.
        waitFor("the subscribe message", () -> messages.size() == before + 1);
        // kept by the server as WeChat would deliver it to that user
        JsonObject message = JsonParser.parseString(messages.get(before).toString()).getAsJsonObject();
        // Each field is read from the stored JSON, so a missing key fails here rather than
        // comparing a default.
        assertEquals("oKkTest_openid_001", message.get("touser").getAsString());
        assertEquals("YOUR_TEMPLATE_ID", message.get("template_id").getAsString());
        assertEquals(110, message.get("scene").getAsInt());
        assertEquals("点击关注公众号,接收认证通知", message.get("title").getAsString());
        assertEquals("就差一步！戳我扫码关注，实时了解民政政策指南!",
                message.getAsJsonObject("data").getAsJsonObject("content").get("value").getAsString());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void refusingSendsNothing() throws Exception {
        List<?> messages = AppTest.serverList("wechatMessages");
        int before = messages.size();
        WXEntryActivity entry = answerFromWeChat("cancel");
        // With nothing to wait for, it settles a fixed 500 ms and then checks that the count is
        // unchanged.
        AppTest.settle(500);
        assertEquals(before, messages.size());
        assertTrue(entry.isFinishing());
    }
}
