/*
 * STAND-IN, not the real service: support tickets and their chat, an object's finance figures and the
 * panel's instructions, for the stand-in API server (StubServer). Nobody answers the chat and no money
 * moves; a sent message is kept and shown in the replies.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class SupportApi {

    static final int TICKET_OPEN = 1, TICKET_CLOSED = 2;

    private SupportApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "tickets/chat", SupportApi::createFromMenu);
        s.on("POST", "tickets/themed", SupportApi::createThemed);
        s.on("GET", "tickets", SupportApi::tickets);
        s.on("GET", "tickets/{id}", c -> withTicket(c, byId(c), SupportApi::report));
        s.on("GET", "tickets/by-code/{code}", c -> withTicket(c, byCode(c), SupportApi::report));
        s.on("POST", "tickets/{id}/query-replies", c -> withTicket(c, byId(c), SupportApi::replies));
        s.on("POST", "tickets/by-code/{code}/query-replies", c -> withTicket(c, byCode(c), SupportApi::replies));
        s.on("POST", "tickets/{id}/replies", c -> withTicket(c, byId(c), t -> addReply(c, t)));
        s.on("GET", "tickets/attachments/{id}", SupportApi::attachment);
        s.on("GET", "service-tasks/planned-visits", SupportApi::plannedVisits);
        s.on("GET", "service-tasks/get-possible-visit-dates", SupportApi::possibleVisitDates);
        s.on("POST", "service-tasks/plan-visit", SupportApi::planVisit);
        s.on("POST", "battery-replacement/{code}/start-self-replacement", c -> withTicket(c, byCode(c), t -> startSelfReplacement(c, t)));
        s.on("POST", "battery-replacement/{code}/cancel", c -> withTicket(c, byCode(c), t -> cancelBatteryReplacement(c, t)));

        s.on("GET", "finance/summary", c -> finance(c, "summary"));
        s.on("GET", "finance/auto-payment-info", c -> finance(c, "autoPayment"));
        s.on("GET", "finance/amount-to-pay-details", c -> finance(c, "amountToPay"));
        s.on("GET", "finance/agreement-operation-history", SupportApi::history);
        s.on("GET", "agreements/{id}/finance/summary", c -> ObjectsApi.withAgreement(c, a -> PaymentsApi.legacySummary(c.state, a)));
        s.on("GET", "agreements/{id}/finance/fee-details", c -> ObjectsApi.withAgreement(c, a -> financeOf(c, a, "feeDetails")));

        s.open("GET", "manuals/for-panel", c -> arr(c.state.panelData(c.intParam(-1, "panelId")), "manuals"));
        s.on("GET", "manuals/{id}", SupportApi::manual);
    }

    interface TicketAction {
        Object run(JsonObject ticket) throws Exception;
    }

    private static JsonObject byId(StubCall c) {
        return StubState.byId(arr(c.state.root, "tickets"), c.intVar("id"));
    }

    private static JsonObject byCode(StubCall c) {
        return StubState.byKey(arr(c.state.root, "tickets"), "ticketCode", c.var("code"));
    }

    private static Object withTicket(StubCall c, JsonObject ticket, TicketAction action) throws Exception {
        if (ticket == null || !c.state.userHasAgreement(c.user(), StubState.intOf(ticket, "agreementId", -1))) {
            return error(NOT_FOUND, "Обращение не найдено");
        }
        return action.run(ticket);
    }

    /** Report: the ticket without its replies, with the last one's text as preview. */
    private static JsonObject report(JsonObject ticket) {
        JsonObject out = StubState.without(ticket, "replies", "visits");
        JsonArray replies = arr(ticket, "replies");
        out.add("preview", replies.size() == 0 ? JsonNull.INSTANCE
                : replies.get(replies.size() - 1).getAsJsonObject().get("text"));
        return out;
    }

    /** Replies (Reply[]); asking for them marks them read. */
    private static Object replies(JsonObject ticket) {
        ticket.addProperty("unreadMessagesCount", 0);
        return arr(ticket, "replies");
    }

    /** Report[] of the user's objects (or the one asked), newest first, one page. */
    private static Object tickets(StubCall c) {
        int agreementId = c.intParam(-1, "userAgreement", "userAgreementId", "agreementId");
        int stateId = c.intParam(-1, "stateId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(c.state.root, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            int of = StubState.intOf(t, "agreementId", -1);
            if (!c.state.userHasAgreement(c.user(), of) || (agreementId >= 0 && of != agreementId)) continue;
            if (stateId > 0 && StubState.intOf(t, "stateId", TICKET_OPEN) != stateId) continue;
            found.add(t);
        }
        found.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        int size = Math.max(1, c.intParam(Math.max(1, found.size()), "size", "pageSize"));
        int page = Math.max(1, c.intParam(1, "page", "pageNumber"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(report(found.get(i)));
        return out;
    }

    /** POST tickets/chat {agreementId, categoryId, subCategoryId}: a new ticket titled by its category. */
    private static Object createFromMenu(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId"), agreement -> {
            String title = categoryName(arr(c.state.root, "chatCategories"), c.intParam(-1, "subCategoryId"));
            if (title == null) title = categoryName(arr(c.state.root, "chatCategories"), c.intParam(-1, "categoryId"));
            JsonObject ticket = newTicket(c, agreement, title == null ? "Обращение" : title);
            ticket.get("replies").getAsJsonArray().add(reply(c.state, false, "Здравствуйте! Опишите, пожалуйста, ваш вопрос.", 0));
            return report(ticket);
        });
    }

    /** POST tickets/themed {agreementId, text, attachments}: a new ticket that starts with the text. */
    private static Object createThemed(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId"), agreement -> {
            String text = c.param("text");
            JsonObject ticket = newTicket(c, agreement, text == null || text.isEmpty() ? "Обращение" : text);
            if (text != null) ticket.get("replies").getAsJsonArray().add(reply(c.state, true, text, 0));
            return report(ticket);
        });
    }

    private static JsonObject newTicket(StubCall c, JsonObject agreement, String title) {
        JsonObject t = new JsonObject();
        int id = c.state.newId();
        t.addProperty("id", id);
        t.addProperty("ticketCode", 70000 + id);
        t.add("agreementId", agreement.get("id"));
        t.addProperty("date", StubState.nowSeconds());
        t.addProperty("title", title);
        t.add("objectName", agreement.get("shortName"));
        t.addProperty("managerName", "Оператор поддержки");
        t.addProperty("kind", "Comment");
        t.addProperty("isClosed", false);
        t.addProperty("stateId", TICKET_OPEN);
        t.addProperty("unreadMessagesCount", 0);
        t.add("replies", new JsonArray());
        arr(c.state.root, "tickets").add(t);
        return t;
    }

    private static String categoryName(JsonArray categories, int id) {
        for (JsonElement e : categories) {
            JsonObject cat = e.getAsJsonObject();
            if (StubState.intOf(cat, "id", -1) == id) return str(cat, "name");
            String inner = categoryName(arr(cat, "subCategories"), id);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * POST tickets/{id}/replies, multipart: part "text", file parts "0", "1"… and "clientReplyId".
     * The Reply is added to the ticket's replies and given back.
     */
    private static Object addReply(StubCall c, JsonObject ticket) {
        String text = c.param("text");
        JsonArray attachments = new JsonArray();
        for (StubCall.Part part : c.parts) {
            if (part.fileName == null && !part.name.matches("\\d+")) continue;
            int id = c.state.newId();
            String type = part.contentType == null ? "application/octet-stream" : part.contentType;
            c.state.files.put(id, new StubServer.Raw(part.bytes, type));
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("fileName", part.fileName == null ? "file" + part.name : part.fileName);
            a.addProperty("fileSize", part.bytes.length);
            a.add("icon", JsonNull.INSTANCE);
            attachments.add(a);
        }
        if ((text == null || text.trim().isEmpty()) && attachments.size() == 0) {
            return error(400, "Пустое сообщение");
        }
        JsonObject reply = reply(c.state, true, text == null ? "" : text, c.intParam(0, "clientReplyId"));
        reply.add("attachments", attachments);
        arr(ticket, "replies").add(reply);
        return reply;
    }

    static JsonObject reply(StubState state, boolean fromClient, String text, int clientReplyId) {
        JsonObject r = new JsonObject();
        r.addProperty("id", state.newId());
        r.addProperty("date", StubState.nowSeconds());
        r.addProperty("isClientReply", fromClient);
        r.addProperty("clientReplyId", clientReplyId);
        r.addProperty("text", text);
        r.add("icon", JsonNull.INSTANCE);
        r.addProperty("kind", "Comment");
        r.add("address", JsonNull.INSTANCE);
        r.add("attachments", new JsonArray());
        return r;
    }

    private static Object attachment(StubCall c) {
        StubServer.Raw raw = c.state.file(c.intVar("id"));
        // An attachment of the seed's replies has no uploaded bytes: a small picture stands for it.
        if (raw == null && seededAttachment(c.state, c.intVar("id"))) raw = c.state.placeholderPng();
        return raw == null ? error(NOT_FOUND, "Файл не найден") : raw;
    }

    private static boolean seededAttachment(StubState state, int id) {
        for (JsonElement t : arr(state.root, "tickets")) {
            for (JsonElement r : arr(t.getAsJsonObject(), "replies")) {
                if (StubState.byId(arr(r.getAsJsonObject(), "attachments"), id) != null) return true;
            }
        }
        return false;
    }

    // ---- engineer visits and battery replacement

    /** The ticket of the "ticketCode" parameter, when it is the user's; null otherwise. */
    private static JsonObject ticketOfCode(StubCall c) {
        JsonObject ticket = StubState.byKey(arr(c.state.root, "tickets"), "ticketCode", c.param("ticketCode"));
        return ticket != null && c.state.userHasAgreement(c.user(), StubState.intOf(ticket, "agreementId", -1)) ? ticket : null;
    }

    /** EngineerVisit[] of the ticket ("ticketCode"): every visit planned for it, cancelled ones too. */
    private static Object plannedVisits(StubCall c) {
        JsonObject ticket = ticketOfCode(c);
        return ticket == null ? error(NOT_FOUND, "Обращение не найдено") : arr(ticket, "visits");
    }

    /**
     * DatePeriod[] {date "yyyy-MM-dd", times [{from, to} "HH:mm:ss"]}: the next seven days from
     * tomorrow, three windows a day on weekdays and none at the weekend.
     */
    private static Object possibleVisitDates(StubCall c) {
        if (ticketOfCode(c) == null) return error(NOT_FOUND, "Обращение не найдено");
        JsonArray days = new JsonArray();
        java.util.Calendar day = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        for (int i = 0; i < 7; i++) {
            day.add(java.util.Calendar.DAY_OF_YEAR, 1);
            JsonObject period = new JsonObject();
            period.addProperty("date", format.format(day.getTime()));
            JsonArray times = new JsonArray();
            int weekDay = day.get(java.util.Calendar.DAY_OF_WEEK);
            if (weekDay != java.util.Calendar.SATURDAY && weekDay != java.util.Calendar.SUNDAY) {
                for (String[] window : VISIT_WINDOWS) {
                    JsonObject time = new JsonObject();
                    time.addProperty("from", window[0]);
                    time.addProperty("to", window[1]);
                    times.add(time);
                }
            }
            period.add("times", times);
            days.add(period);
        }
        return days;
    }

    private static final String[][] VISIT_WINDOWS = {{"09:00:00", "12:00:00"}, {"12:00:00", "15:00:00"}, {"15:00:00", "18:00:00"}};

    /**
     * POST service-tasks/plan-visit {ticketCode, date {from, to} "yyyy-MM-dd'T'HH:mm:ss"}: a visit
     * in the future, within one day, is planned; an earlier planned visit of the ticket is
     * cancelled by it (a change of time).
     */
    private static Object planVisit(StubCall c) {
        JsonObject ticket = ticketOfCode(c);
        if (ticket == null) return error(NOT_FOUND, "Обращение не найдено");
        JsonObject period = c.bodyField("date") != null && c.bodyField("date").isJsonObject()
                ? c.bodyField("date").getAsJsonObject() : new JsonObject();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
        java.util.Date from, to;
        try {
            from = format.parse(str(period, "from"));
            to = format.parse(str(period, "to"));
        } catch (Exception e) {
            return error(400, "Не указано время визита");
        }
        if (!from.before(to) || from.getTime() < System.currentTimeMillis()
                || !new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(from)
                .equals(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(to))) {
            return error(400, "Выбранное время недоступно, выберите другое");
        }
        JsonArray visits = arr(ticket, "visits");
        for (JsonElement e : visits) {
            JsonObject v = e.getAsJsonObject();
            if ("Planned".equals(str(v, "state"))) v.addProperty("state", "Cancelled");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("plannedAt", format.format(new java.util.Date()));
        visit.addProperty("state", "Planned");
        JsonObject date = new JsonObject();
        date.addProperty("from", format.format(from));
        date.addProperty("to", format.format(to));
        visit.add("plannedVisitDate", date);
        visit.add("engineer", JsonNull.INSTANCE);
        visits.add(visit);
        return new JsonObject();
    }

    /**
     * POST battery-replacement/{code}/start-self-replacement: the client replaces the battery
     * himself; only a battery-replacement ticket that is still open can switch to that.
     */
    private static Object startSelfReplacement(StubCall c, JsonObject ticket) {
        if (!"BatteryReplacement".equals(str(ticket, "kind")) || StubState.boolOf(ticket, "isClosed")) {
            return error(400, "Замена батареи по этому обращению недоступна");
        }
        ticket.addProperty("selfReplacement", true);
        arr(ticket, "replies").add(reply(c.state, false,
                "Хорошо, замените батарею самостоятельно. Когда закончите, напишите нам в этом чате.", 0));
        return new JsonObject();
    }

    /**
     * POST battery-replacement/{code}/cancel: the battery replacement is called off; the ticket goes
     * on as an ordinary one.
     */
    private static Object cancelBatteryReplacement(StubCall c, JsonObject ticket) {
        if (!"BatteryReplacement".equals(str(ticket, "kind"))) {
            return error(400, "Замена батареи по этому обращению уже отменена");
        }
        ticket.addProperty("kind", "Comment");
        ticket.remove("selfReplacement");
        arr(ticket, "replies").add(reply(c.state, false, "Замена батареи отменена. Мы свяжемся с вами.", 0));
        return new JsonObject();
    }

    // ---- finance

    private static Object finance(StubCall c, String part) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "userAgreementId", "agreementId"), a -> financeOf(c, a, part));
    }

    private static Object financeOf(StubCall c, JsonObject agreement, String part) {
        JsonElement value = obj(obj(c.state.root, "finance"), agreement.get("id").getAsString()).get(part);
        if (value == null && (part.equals("amountToPay") || part.equals("history") || part.equals("feeDetails"))) {
            return new JsonArray();
        }
        return value;
    }

    /** OperationHistoryModel[], newest first as the seed keeps them, one page. */
    private static Object history(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "userAgreementId", "agreementId"), a -> {
            JsonArray all = (JsonArray) financeOf(c, a, "history");
            int size = Math.max(1, c.intParam(Math.max(1, all.size()), "pageSize", "size"));
            int page = Math.max(1, c.intParam(1, "pageNumber", "page"));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
            return out;
        });
    }

    // ---- instructions

    /**
     * The video of one instruction, which the app's player asks for with the user's Access-Token:
     * the stand-in holds one small clip (2 s, 160x90, H.264), manual.mp4 beside the seed file, and
     * serves it for every instruction the seed lists.
     */
    private static Object manual(StubCall c) throws IOException {
        int id = c.intVar("id");
        for (Map.Entry<String, JsonElement> p : obj(c.state.root, "panels").entrySet()) {
            for (JsonElement g : arr(p.getValue().getAsJsonObject(), "manuals")) {
                if (StubState.byId(arr(g.getAsJsonObject(), "items"), id) == null) continue;
                String seed = c.state.seedSource();
                try (InputStream in = seed.startsWith("classpath:") ? SupportApi.class.getResourceAsStream("manual.mp4")
                        : Files.newInputStream(Paths.get(seed).resolveSibling("manual.mp4"))) {
                    return new StubServer.Raw(in.readAllBytes(), "video/mp4");
                }
            }
        }
        return error(NOT_FOUND, "Инструкция не найдена");
    }
}
