/*
 * STAND-IN, not the real service: payments, auto-payment and the promotions' orders for the stand-in
 * API server (StubServer). No money moves and nobody can pay here: the bank's pages (payments/pay-page
 * and payments/auto-payment-page) answer unpaid, so an order stays waiting and no card is bound. Only a
 * test's own call, StubState.markPaid(orderNumber), marks an order paid or a card bound; then the
 * object's finance figures follow the payment.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class PaymentsApi {

    /** order-status: no order number (final for the app). */
    static final int NO_ORDER_NUMBER = 400;
    /** order-status: no such order (final for the app). */
    static final int ORDER_NOT_FOUND = 3500;
    /** order-status: the order waits for its payment (the app asks again). */
    static final int PAYMENT_PENDING = 3501;
    /** A refused payment request: wrong amount or email. */
    static final int BAD_PAYMENT = 422;

    /** Where the auto-payment binding page sends the browser when the card is bound. */
    static final String AUTO_PAYMENT_SUCCESS_URL = "https://www.payments.example/auto-payment/success";

    private PaymentsApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "payments/make-payment", c -> pay(c, "card"));
        s.on("POST", "payments/pay-google", c -> pay(c, "google"));
        s.on("POST", "payments/pay-samsung", c -> pay(c, "samsung"));
        s.on("POST", "payments/mail-me-an-invoice", PaymentsApi::invoice);
        s.on("GET", "payments/order-status", PaymentsApi::orderStatus);
        s.open("GET", "payments/pay-page", PaymentsApi::payPage);

        s.on("POST", "payments/enable-auto-payment", PaymentsApi::enableAutoPayment);
        s.open("GET", "payments/auto-payment-page", PaymentsApi::autoPaymentPage);
        s.on("POST", "payments/disable-auto-payment", PaymentsApi::disableAutoPayment);

        s.on("POST", "financial-notifications/resuming-announcement", c -> ObjectsApi.withAgreement(c,
                c.intParam(-1, "agreementId", "userAgreementId"), a -> finance(c.state, a).get("resuming")));

        s.on("GET", "marketing-campaigns/available", c -> ObjectsApi.withAgreement(c,
                c.intParam(-1, "userAgreementId", "agreementId"), a -> StubState.without(campaignsOf(c.state, a), "agreementIds")));
        s.on("POST", "marketing-campaigns/purchase-video-camera/orders/create", PaymentsApi::createPromoOrder);
        s.on("POST", "marketing-campaigns/purchase-video-camera/orders/{orderId}/pay-via-card", c -> payPromo(c, "card"));
        s.on("POST", "marketing-campaigns/purchase-video-camera/orders/{orderId}/pay-via-google", c -> payPromo(c, "google"));
        s.on("POST", "marketing-campaigns/purchase-video-camera/orders/{orderId}/pay-via-samsung", c -> payPromo(c, "samsung"));
        s.on("POST", "marketing-campaigns/purchase-video-camera/orders/{orderId}/wait-for-payment-to-finish",
                PaymentsApi::waitPromo);
    }

    static JsonObject finance(StubState state, JsonObject agreement) {
        return obj(obj(state.root, "finance"), agreement.get("id").getAsString());
    }

    /** The legacy summary (FinanceSummaryLegacy): the balance is the funds less the debt. */
    static JsonObject legacySummary(StubState state, JsonObject agreement) {
        JsonObject summary = obj(finance(state, agreement), "summary");
        JsonObject out = new JsonObject();
        out.addProperty("balance", num(summary, "fundsAmount") - num(summary, "debtAmount"));
        out.addProperty("monthlyFee", num(summary, "monthlyFeeAmount"));
        out.addProperty("amountToPay", num(summary, "amountToPay"));
        return out;
    }

    // ---- payments

    /**
     * make-payment / pay-google / pay-samsung {agreementId, email, amount[, token, ip]}: a new order.
     * A card payment answers the page to open (Redirect with shouldRedirect); a wallet payment, whose
     * token the wallet already confirmed, answers only the order number to follow.
     */
    private static Object pay(StubCall c, String kind) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId", "userAgreementId"), a -> {
            Object refused = checkPayment(c, true);
            if (refused != null) return refused;
            if (!kind.equals("card") && isEmpty(c.param("token"))) return error(BAD_PAYMENT, "Нет платёжного токена");
            JsonObject order = newOrder(c, kind, "ORD-");
            order.addProperty("agreementId", a.get("id").getAsInt());
            order.addProperty("amount", amountOf(c));
            return redirect(c, order, kind.equals("card"));
        });
    }

    /** mail-me-an-invoice {agreementId, email, amount}: the invoice "goes out" and is kept. */
    private static Object invoice(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId", "userAgreementId"), a -> {
            Object refused = checkPayment(c, true);
            if (refused != null) return refused;
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", c.state.newId());
            invoice.addProperty("agreementId", a.get("id").getAsInt());
            invoice.addProperty("email", c.param("email").trim());
            invoice.addProperty("amount", amountOf(c));
            arr(c.state.root, "invoices").add(invoice);
            return null;
        });
    }

    /** GET order-status?orderNumber=: paid (code 0), waiting, or a final refusal. */
    private static Object orderStatus(StubCall c) {
        String number = c.param("orderNumber");
        if (isEmpty(number)) return error(NO_ORDER_NUMBER, "Не указан номер заказа");
        JsonObject order = order(c.state, number);
        if (order == null || !ownsOrder(c, order)) return error(ORDER_NOT_FOUND, "Заказ " + number + " не найден");
        if (!StubState.boolOf(order, "paid")) return error(PAYMENT_PENDING, "Платёж ещё обрабатывается");
        JsonObject state = new JsonObject();
        state.addProperty("code", "PaymentSuccessful");
        state.addProperty("name", "Оплачен");
        return state;
    }

    /**
     * The payment page of an order (open like any web page). It stands for the bank's card form, and
     * no bank is here: it only shows whether the order is paid and pays nothing.
     */
    private static Object payPage(StubCall c) {
        String number = c.param("orderNumber");
        JsonObject order = isEmpty(number) ? null : order(c.state, number);
        if (order == null) return page("Заказ не найден", "Проверьте ссылку на оплату.", null);
        if (StubState.boolOf(order, "paid")) return page("Заказ оплачен", "Заказ " + number + " оплачен.", null);
        return page("Оплата недоступна", "Банк здесь не подключён: заказ " + number + " не оплачен.", null);
    }

    /**
     * Marks the order (a card binding: the card bound) paid, once, as the bank would after a payment.
     * False for an unknown order.
     */
    static boolean markPaid(StubState state, String number) {
        JsonObject order = order(state, number);
        if (order == null) return false;
        if (StubState.boolOf(order, "paid")) return true;
        if (str(order, "kind").equals("autoPayment")) {
            bindCard(state, order);
        } else {
            markPaid(state, order);
        }
        return true;
    }

    private static void markPaid(StubState state, JsonObject order) {
        order.addProperty("paid", true);
        if (order.has("promoOrderId")) return;
        JsonObject agreement = state.agreement(order.get("agreementId").getAsInt());
        if (agreement == null) return;
        float amount = order.get("amount").getAsFloat();
        JsonObject finance = finance(state, agreement);
        JsonObject summary = obj(finance, "summary");
        float debt = num(summary, "debtAmount");
        float paidDebt = Math.min(debt, amount);
        summary.addProperty("debtAmount", debt - paidDebt);
        summary.addProperty("fundsAmount", num(summary, "fundsAmount") + amount - paidDebt);
        summary.addProperty("amountToPay", Math.max(0f, num(summary, "amountToPay") - amount));
        summary.addProperty("notify", debt - paidDebt > 0f);
        // The amount to pay is settled item by item, in their order.
        float rest = amount;
        for (Iterator<JsonElement> it = arr(finance, "amountToPay").iterator(); it.hasNext() && rest > 0f; ) {
            JsonObject item = it.next().getAsJsonObject();
            float due = num(item, "amount");
            if (due <= rest) {
                it.remove();
                rest -= due;
            } else {
                item.addProperty("amount", due - rest);
                rest = 0f;
            }
        }
        JsonObject operation = new JsonObject();
        operation.addProperty("id", state.newId());
        operation.addProperty("date", StubState.localDateTime(System.currentTimeMillis(), StubState.offsetOf(agreement)));
        String kind = str(order, "kind");
        operation.addProperty("description", kind.equals("google") ? "Оплата через Google Pay"
                : kind.equals("samsung") ? "Оплата через Samsung Pay" : "Оплата банковской картой");
        operation.addProperty("amount", amount);
        // The history is kept newest first.
        JsonArray history = new JsonArray();
        history.add(operation);
        history.addAll(arr(finance, "history"));
        finance.add("history", history);
    }

    // ---- auto-payment

    /**
     * enable-auto-payment {agreementId, email}: answers the page where the card is bound (Redirect);
     * the auto-payment is on once the card is bound (StubState.markPaid of its order number).
     */
    private static Object enableAutoPayment(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId", "userAgreementId"), a -> {
            String email = c.param("email");
            if (isEmpty(email) || !email.contains("@")) return error(BAD_PAYMENT, "Укажите корректный адрес эл. почты");
            JsonObject binding = newOrder(c, "autoPayment", "AP-");
            binding.addProperty("agreementId", a.get("id").getAsInt());
            binding.addProperty("email", email.trim());
            JsonObject out = new JsonObject();
            out.addProperty("url", c.baseUrl + "/api/v11/payments/auto-payment-page?orderNumber=" + str(binding, "orderNumber"));
            out.addProperty("orderNumber", str(binding, "orderNumber"));
            out.addProperty("shouldRedirect", true);
            return out;
        });
    }

    /**
     * The card binding page. It stands for the bank's form, and no bank is here: it binds nothing. Once
     * the card is bound it sends the browser to the success address.
     */
    private static Object autoPaymentPage(StubCall c) {
        String number = c.param("orderNumber");
        JsonObject binding = isEmpty(number) ? null : order(c.state, number);
        if (binding == null || !str(binding, "kind").equals("autoPayment")) {
            return page("Ссылка недействительна", "Запросите подключение автоплатежа заново.", null);
        }
        if (StubState.boolOf(binding, "paid")) return page("Карта привязана", "Автоплатёж подключён.", AUTO_PAYMENT_SUCCESS_URL);
        return page("Привязка недоступна", "Банк здесь не подключён: карта не привязана.", null);
    }

    private static void bindCard(StubState state, JsonObject binding) {
        binding.addProperty("paid", true);
        JsonObject agreement = state.agreement(binding.get("agreementId").getAsInt());
        if (agreement == null) return;
        JsonObject finance = finance(state, agreement);
        JsonObject autoPayment = new JsonObject();
        autoPayment.addProperty("pan", "2200 **** **** 4242");
        autoPayment.addProperty("activatedAt", StubState.dateTime(System.currentTimeMillis(), StubState.offsetOf(agreement)));
        autoPayment.addProperty("writeOffDay", StubState.intOf(obj(finance, "summary"), "plannedPaymentDay", 1));
        finance.add("autoPayment", autoPayment);
    }

    /** disable-auto-payment {agreementId}: the card is unbound. */
    private static Object disableAutoPayment(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId", "userAgreementId"), a -> {
            JsonObject finance = finance(c.state, a);
            JsonElement autoPayment = finance.get("autoPayment");
            if (autoPayment == null || autoPayment.isJsonNull()) return error(NOT_FOUND, "Автоплатёж не подключён");
            finance.add("autoPayment", null);
            return null;
        });
    }

    // ---- promotions

    /** The campaigns offered to the agreement (those whose agreementIds name it). */
    private static JsonArray campaignsOf(StubState state, JsonObject agreement) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(state.root, "marketingCampaigns")) {
            if (arr(e.getAsJsonObject(), "agreementIds").contains(agreement.get("id"))) out.add(e);
        }
        return out;
    }

    /**
     * orders/create {userAgreementId}: CreateOrderModel of the IP camera campaign (id 1) at its price,
     * when the campaign is offered to that object.
     */
    private static Object createPromoOrder(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "userAgreementId", "agreementId"), a -> {
            JsonObject campaign = StubState.byId(campaignsOf(c.state, a), 1);
            String price = null;
            if (campaign != null) {
                for (JsonElement e : arr(campaign, "attributes")) {
                    if ("price".equals(str(e.getAsJsonObject(), "key"))) price = str(e.getAsJsonObject(), "value");
                }
            }
            if (price == null) return error(NOT_FOUND, "Акция недоступна");
            JsonObject order = new JsonObject();
            order.addProperty("id", c.state.newId());
            order.addProperty("price", Float.parseFloat(price.replace(',', '.')));
            order.addProperty("installationAgreementNumber", str(a, "number"));
            order.add("state", null);
            order.addProperty("agreementId", a.get("id").getAsInt());
            arr(c.state.root, "promoOrders").add(order);
            return StubState.without(order, "agreementId");
        });
    }

    /** orders/{orderId}/pay-via-…: like a payment of the order's price (Redirect). */
    private static Object payPromo(StubCall c, String kind) {
        JsonObject promo = promoOrder(c);
        if (promo == null) return error(NOT_FOUND, "Заказ не найден");
        Object refused = checkPayment(c, false);
        if (refused != null) return refused;
        JsonObject order = newOrder(c, kind, "PROMO-");
        order.addProperty("agreementId", promo.get("agreementId").getAsInt());
        order.addProperty("amount", promo.get("price").getAsFloat());
        order.addProperty("promoOrderId", promo.get("id").getAsInt());
        promo.addProperty("orderNumber", str(order, "orderNumber"));
        return redirect(c, order, kind.equals("card"));
    }

    /** orders/{orderId}/wait-for-payment-to-finish: SuccessOrFailure of the order's payment. */
    private static Object waitPromo(StubCall c) {
        JsonObject promo = promoOrder(c);
        if (promo == null) return error(NOT_FOUND, "Заказ не найден");
        JsonObject order = promo.has("orderNumber") ? order(c.state, str(promo, "orderNumber")) : null;
        JsonObject out = new JsonObject();
        out.addProperty("success", order != null && StubState.boolOf(order, "paid"));
        return out;
    }

    private static JsonObject promoOrder(StubCall c) {
        JsonObject promo = StubState.byId(arr(c.state.root, "promoOrders"), c.intVar("orderId"));
        return promo != null && c.state.userHasAgreement(c.user(), promo.get("agreementId").getAsInt()) ? promo : null;
    }

    // ---- helpers

    private static Object checkPayment(StubCall c, boolean withAmount) {
        if (withAmount && !(amountOf(c) > 0f)) return error(BAD_PAYMENT, "Сумма должна быть больше нуля");
        String email = c.param("email");
        if (isEmpty(email) || !email.contains("@")) return error(BAD_PAYMENT, "Укажите корректный адрес эл. почты");
        return null;
    }

    private static float amountOf(StubCall c) {
        try {
            String amount = c.param("amount");
            return amount == null ? 0f : Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static JsonObject newOrder(StubCall c, String kind, String prefix) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", prefix + c.state.newId());
        order.addProperty("kind", kind);
        order.addProperty("userId", c.userId());
        order.addProperty("paid", false);
        arr(c.state.root, "orders").add(order);
        return order;
    }

    /** Redirect {url, orderNumber, shouldRedirect}: the payment page is given to open only when [open]. */
    private static JsonObject redirect(StubCall c, JsonObject order, boolean open) {
        JsonObject out = new JsonObject();
        String number = str(order, "orderNumber");
        out.addProperty("url", c.baseUrl + "/api/v11/payments/pay-page?orderNumber=" + number);
        out.addProperty("orderNumber", number);
        out.addProperty("shouldRedirect", open);
        if (!open) out.add("url", null);
        return out;
    }

    /** The order by its number (payments, promotion payments and card bindings), or null. */
    static JsonObject order(StubState state, String number) {
        return StubState.byKey(arr(state.root, "orders"), "orderNumber", number);
    }

    private static boolean ownsOrder(StubCall c, JsonObject order) {
        return StubState.intOf(order, "userId", -1) == c.userId();
    }

    private static float num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0f : e.getAsFloat();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A small HTML page; with [next] the browser goes on there at once. */
    private static StubServer.Raw page(String title, String text, String next) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + (next == null ? "" : "<meta http-equiv=\"refresh\" content=\"0; url=" + next + "\">")
                + "</head><body><h1>" + title + "</h1><p>" + text + "</p>"
                + "<p><small>Стенд: настоящий платёж не проводится.</small></p></body></html>";
        return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
