/*
 * Tests the VIP screen against the test server, with the payment SDKs' answers set by the test. It
 * covers loading the member state and packages with an error and retry, buying packages both ways
 * of paying, and the paid service agreement. It also covers redeeming codes on the exchange page
 * and on the card screen, and the order list. buy taps a package and then a payment icon in the
 * dialog that opens. The results arrive asynchronously and are awaited with waitFor or
 * waitForToast. The SDK settings are static, so resetBilling puts them back after every test.
 */
package com.lanvezo.app.vip;

import android.content.Intent;
import android.view.*;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.*;

import com.alipay.sdk.app.PayTask;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.*;
import com.lanvezo.app.dialog.PayTypeDialog;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.server.*;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;

import static com.lanvezo.app.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * PayTask and WXAPIFactory keep these answers in static state. Clearing them after each test
     * starts the next one unpaid, without WeChat installed and with no pay result.
     */
    @After
    public void resetBilling() {
        PayTask.setAnswerPaid(false);
        WXAPIFactory.setWeChatInstalled(false);
        WXAPIFactory.setPayResult(null);
    }

    /**
     * Starts VipActivity and waits until both packages have been added to the packages layout.
     */
    private VipActivity openVip() {
        VipActivity vip = start(VipActivity.class);
        waitFor(() -> packages(vip).getChildCount() == 2);
        return vip;
    }

    private static LinearLayout packages(VipActivity vip) {
        return (LinearLayout) vip.findViewById(R.id.vip_packages);
    }

    /** Taps a package and a way to pay; the replies come with the next wait. */
    private static void buy(VipActivity vip, int pack, int payImage) {
        packages(vip).getChildAt(pack).performClick();
        ShadowDialog.getLatestDialog().findViewById(payImage).performClick();
    }

    @Test
    public void showsStateAndPackagesOrTheErrorWithRetry() throws Exception {
        // A token the server doesn't know makes the first load fail and show the error view.
        UserSession.setToken("unknown");
        VipActivity vip = start(VipActivity.class);
        waitFor(() -> vip.findViewById(R.id.vip_error).getVisibility() == View.VISIBLE);
        loggedIn(server, "13800000020", "secret1");
        // Tapping the error view retries the load, this time after loggedIn.
        click(vip, R.id.vip_error);
        waitFor(() -> packages(vip).getChildCount() == 2);
        assertEquals("您还不是VIP会员", text(vip, R.id.vip_state));
        assertEquals(View.GONE, vip.findViewById(R.id.vip_error).getVisibility());
        // For a non-member, the action button opens the payment type dialog.
        click(vip, R.id.vip_action);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayTypeDialog);
    }

    @Test
    public void buysAPackageOnlyWhenBillingPays() throws Exception {
        Accounts.User user = loggedIn(server, "13800000021", "secret1");
        VipActivity vip = openVip();
        // With WeChat not installed, which is the reset state, the app only shows a toast.
        buy(vip, 0, R.id.wxPayImg);
        assertEquals("您的手机上未检测到微信客户端", ShadowToast.getTextOfLatestToast());

        PayTask.setAnswerPaid(true);
        // The provider's notice reaches the server before the app reads the SDK's answer.
        buy(vip, 0, R.id.aliPayImg);
        // Polls for up to 10 s, sleeping 20 ms per pass in the loop's update clause, until
        // payLatestOrder returns a non-null value.
        String paid = null;
        for (long end = System.currentTimeMillis() + 10000; paid == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            paid = VipRoutes.payLatestOrder(server.server);
        }
        assertNotNull(paid);
        waitForToast("支付成功");
        waitFor(() -> text(vip, R.id.vip_state).startsWith("VIP会员"));
        // Kept to prove that the unfinished payment below leaves the membership end unchanged.
        long vipUntil = user.vipUntil;
        assertTrue(vipUntil > System.currentTimeMillis());

        PayTask.setAnswerPaid(false);
        buy(vip, 0, R.id.aliPayImg);
        waitForToast("支付未完成");
        assertEquals(vipUntil, user.vipUntil);

        // Clears the earlier "支付未完成" toast, so the wait below can pass only on a new one.
        ShadowToast.reset();
        WXAPIFactory.setWeChatInstalled(true);
        // With WeChat installed and the pay result set to -2, buying the second package must also
        // end in the unfinished-payment toast.
        WXAPIFactory.setPayResult(-2);
        buy(vip, 1, R.id.wxPayImg);
        // The flow starts an activity from the application. The test builds that activity from its
        // own intent, and only after that is the toast expected.
        waitFor(() -> shadowOf(vip.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(vip.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(classOf(wx).asSubclass(android.app.Activity.class), wx).setup();
        waitForToast("支付未完成");
    }

    @Test
    public void opensThePaidServiceAgreement() {
        VipActivity vip = start(VipActivity.class);
        click(vip, R.id.vip_agreement);
        Intent intent = shadowOf(vip).getNextStartedActivity();
        assertEquals("收费协议", intent.getStringExtra("EXTRA_TITLE"));
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals("收费协议", text(page, R.id.web_page_title));
        String url = shadowOf((WebView) page.findViewById(R.id.web_page_web)).getLastLoadedUrl();
        // The agreement is loaded from the test server's template path.
        assertEquals(server.server.url() + "/template/PaidService.html", url);
    }

    @Test
    public void redeemsOnTheExchangePageAndRefreshes() throws Exception {
        loggedIn(server, "13800000022", "secret1");
        VipActivity vip = openVip();
        click(vip, R.id.vip_exchange);
        Intent intent = shadowOf(vip).getNextStartedActivity();
        ExchangePortActivity port = Robolectric.buildActivity(ExchangePortActivity.class, intent).setup().get();
        WebView web = (WebView) port.findViewById(R.id.exchange_web);
        assertEquals(server.server.url() + "/vip/exchange_page?token=" + UserSession.getToken(), shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView runs no script: the page's answer comes as the alert it raises.
        boolean[] confirmed = {false};
        // The code has to exist on the server before the form is posted.
        VipRoutes.addCode(server.server, "LV2026MONTH02", 30);
        String page = post(server.server.url() + "/vip/exchange_page", "token=" + UserSession.getToken() + "&code=LV2026MONTH02");
        assertTrue(page.contains("alert('兑换成功')"));
        JsResult result = new JsResult(r -> confirmed[0] = true);
        // Passing that alert to the chrome client raises the app's dialog, and its OK must confirm
        // the JsResult.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "兑换成功", result);
        clickInDialog(R.id.action_dialog_ok);
        assertTrue(confirmed[0]);
        click(port, R.id.exchange_close);
        assertTrue(port.isFinishing());
        // Even with RESULT_CANCELED delivered, the VIP screen is expected to reload its state and
        // show the membership just redeemed on the server.
        shadowOf(vip).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);
        waitFor(() -> text(vip, R.id.vip_state).startsWith("VIP会员"));
    }

    /** The exchange page's form, as the WebView would submit it. */
    private static String post(String url, String form) throws Exception {
        // setDoOutput turns the request into a POST. Reading the input stream sends it and returns
        // the body as UTF-8, and an error status makes getInputStream throw.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void redeemsACardCode() throws Exception {
        Accounts.User user = loggedIn(server, "13800000023", "secret1");
        VipActivity vip = openVip();
        click(vip, R.id.vip_card);
        assertEquals(CardExchangeActivity.class, next(vip));
        // start creates a fresh CardExchangeActivity rather than one built from the intent just
        // checked.
        CardExchangeActivity card = start(CardExchangeActivity.class);
        click(card, R.id.card_submit);
        // An empty code is refused with a hint dialog.
        assertEquals("兑换码为空", dialogText(R.id.hint_title));
        type(card, R.id.card_code, "LV2026MONTH01");   // the server starts with no valid code
        click(card, R.id.card_submit);
        waitForToast("兑换码无效");
        VipRoutes.addCode(server.server, "LV2026MONTH01", 30);
        type(card, R.id.card_code, "LV2026MONTH01");
        click(card, R.id.card_submit);
        // Success shows the hint dialog rather than a toast.
        waitFor(() -> "兑换成功".equals(dialogText(R.id.hint_title)));
        long until = user.vipUntil;
        // The code adds 30 days, and the bound allows a day of slack. 29 * 24 * 3600 is 2,505,600
        // as an int, and the trailing 1000L makes the product the long 2,505,600,000, which is
        // past the int range, so it doesn't overflow.
        assertTrue(until > System.currentTimeMillis() + 29 * 24 * 3600 * 1000L);
        type(card, R.id.card_code, "LV2026MONTH01");
        click(card, R.id.card_submit);
        // The same code a second time is refused, and the membership end stays where it was.
        waitForToast("兑换码已被使用");
        assertEquals(until, user.vipUntil);
        click(card, R.id.card_cancel);
        assertTrue(card.isFinishing());
    }

    @Test
    public void listsOrders() throws Exception {
        loggedIn(server, "13800000024", "secret1");
        VipActivity vip = openVip();
        click(vip, R.id.vip_orders);
        assertEquals(OrderListActivity.class, next(vip));
        OrderListActivity orders = start(OrderListActivity.class);
        // A new account starts with no orders, so the empty view shows first.
        waitFor(() -> orders.findViewById(R.id.orders_empty).getVisibility() == View.VISIBLE);
        // Buys the package at index 1 while PayTask answers unpaid, which is still expected to
        // leave an order.
        buy(vip, 1, R.id.aliPayImg);
        waitForToast("支付未完成");
        // Refresh reloads the list so the new order shows.
        click(orders, R.id.orders_refresh);
        waitFor(() -> orders.findViewById(R.id.orders_content).getVisibility() == View.VISIBLE);
        ListView list = (ListView) orders.findViewById(R.id.orders_list);
        // Row 0 is that order, described by package name, price and unpaid state.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("包年会员 ¥148.00 未支付"));
        click(orders, R.id.orders_close);
        assertTrue(orders.isFinishing());
    }
}
