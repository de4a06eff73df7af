/*
 * STAND-IN, not the real service: an agreement's documents, the planning of service suspensions, the
 * anti-crisis (basic) service package and the object's authorised persons, for the stand-in API server
 * (StubServer). Dates are days in UTC; a suspension's state follows from its dates and today.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.dordatec.gulfstream.stub.StubServer.NOT_FOUND;
import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.arr;
import static com.dordatec.gulfstream.stub.StubState.intOf;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class ContractsApi {

    /** A refused request of these screens (a bad period, a wrong package, a bad person). */
    static final int BAD_REQUEST = 400;

    /** Suspension states (SuspensionState): the ids the app reads in state.id. */
    static final int PLANNED = 1;
    static final int SUSPENSION = 3;
    static final int RESUME_INIT = 4;
    static final int RESUME = 5;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private ContractsApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "documents", ContractsApi::documents);
        s.on("GET", "documents/{id}", ContractsApi::document);

        s.on("GET", "suspension-planning/reasons", c -> arr(obj(c.state.root, "suspensions"), "reasons"));
        s.on("GET", "suspension-planning/suspension-tasks", ContractsApi::tasks);
        s.on("POST", "suspension-planning/suspension-tasks", ContractsApi::createTask);
        s.on("GET", "suspension-planning/suspension-tasks/days-available", c -> ObjectsApi.withAgreement(c,
                c.intParam(-1, "userAgreementId", "agreementId"), a -> daysAvailable(c.state, a)));
        s.on("POST", "suspension-planning/suspension-tasks/validate-period", c -> ObjectsApi.withAgreement(c,
                c.intParam(-1, "agreementId", "userAgreementId"), a -> {
                    Object refusal = checkPeriod(c.state, a, c.bodyField("period"), -1);
                    return refusal instanceof StubServer.Answer ? refusal : null;
                }));
        s.on("POST", "suspension-planning/suspension-tasks/{id}/cancel", ContractsApi::cancelTask);
        s.on("POST", "suspension-planning/suspension-tasks/{id}/change-dates", ContractsApi::changeDates);
        s.on("GET", "suspension-planning/agreements/{id}/current-status", c -> ObjectsApi.withAgreement(c,
                a -> currentStatus(c.state, a)));

        s.on("GET", "anti-crisis-offer/{id}", c -> ObjectsApi.withAgreement(c, a -> offer(c.state, a)));
        s.on("POST", "anti-crisis-offer/{id}/move-to-basic-service-package", c -> ObjectsApi.withAgreement(c,
                a -> moveToBasic(c, a)));
        s.on("POST", "anti-crisis-offer/{id}/return-to-normal-service-package", c -> ObjectsApi.withAgreement(c,
                a -> returnToNormal(c, a)));

        s.on("GET", "agreements/{id}/secure-object-contacts", c -> ObjectsApi.withAgreement(c,
                a -> sortedPersons(persons(c.state, a))));
        s.on("POST", "agreements/{id}/secure-object-contacts", c -> ObjectsApi.withAgreement(c,
                a -> savePerson(c, a, null)));
        s.on("PUT", "agreements/{id}/secure-object-contacts/{personId}", c -> ObjectsApi.withAgreement(c,
                a -> savePerson(c, a, StubState.byId(persons(c.state, a), c.intVar("personId")))));
        s.on("DELETE", "agreements/{id}/secure-object-contacts/{personId}", c -> ObjectsApi.withAgreement(c,
                a -> deletePerson(c, a)));
    }

    // ---- documents

    /** DocumentInfo[] {id, name} of the agreement (userAgreementId), of the asked types when given. */
    private static Object documents(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "userAgreementId", "agreementId"), a -> {
            List<Integer> types = c.intList("types");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(obj(c.state.root, "documents"), a.get("id").getAsString())) {
                JsonObject d = e.getAsJsonObject();
                if (!types.isEmpty() && !types.contains(intOf(d, "type", -1))) continue;
                JsonObject info = new JsonObject();
                info.add("id", d.get("id"));
                info.add("name", d.get("name"));
                out.add(info);
            }
            return out;
        });
    }

    /** The document's file itself (a small PDF naming it) when it is one of the user's agreements'. */
    private static Object document(StubCall c) {
        int id = c.intVar("id");
        JsonObject documents = obj(c.state.root, "documents");
        for (String agreementId : documents.keySet()) {
            JsonObject d = StubState.byId(arr(documents, agreementId), id);
            if (d == null) continue;
            if (!c.state.userHasAgreement(c.user(), Integer.parseInt(agreementId))) break;
            String text = "%PDF-1.4\n% STAND-IN document: " + str(d, "name") + "\n%%EOF\n";
            return new StubServer.Raw(text.getBytes(StandardCharsets.UTF_8), "application/pdf");
        }
        return error(NOT_FOUND, "Документ не найден");
    }

    // ---- suspensions

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** The date part of "2024-05-01T00:00:00" (or "2024-05-01"); null when unreadable. */
    private static LocalDate dateOf(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString();
        if (s.length() < 10) return null;
        try {
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * The agreement's suspension tasks. Seeded tasks give their days relative to today (fromDay, toDay,
     * createdDay); they get their dates on first use.
     */
    private static JsonArray taskList(StubState state, JsonObject agreement) {
        JsonArray tasks = arr(obj(obj(state.root, "suspensions"), "tasks"), agreement.get("id").getAsString());
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("fromDay")) continue;
            LocalDate today = today();
            t.addProperty("from", today.plusDays(t.remove("fromDay").getAsLong()).atStartOfDay().format(DATE_TIME));
            t.addProperty("to", today.plusDays(t.remove("toDay").getAsLong()).atStartOfDay().format(DATE_TIME));
            long created = t.has("createdDay") ? t.remove("createdDay").getAsLong() : 0;
            t.addProperty("createdAt", today.plusDays(created).atTime(10, 0).format(CREATED_AT));
        }
        return tasks;
    }

    private static int stateOf(JsonObject task) {
        LocalDate from = dateOf(task.get("from"));
        LocalDate to = dateOf(task.get("to"));
        LocalDate today = today();
        if (from == null || to == null) return PLANNED;
        if (today.isBefore(from)) return PLANNED;
        if (!today.isAfter(to)) return StubState.boolOf(task, "resumeRequested") ? RESUME_INIT : SUSPENSION;
        return RESUME;
    }

    private static String stateName(int state) {
        switch (state) {
            case PLANNED: return "Запланирована";
            case SUSPENSION: return "Обслуживание приостановлено";
            case RESUME_INIT: return "Возобновление обслуживания";
            default: return "Обслуживание возобновлено";
        }
    }

    private static long totalDays(JsonObject task) {
        LocalDate from = dateOf(task.get("from"));
        LocalDate to = dateOf(task.get("to"));
        return from == null || to == null ? 0 : ChronoUnit.DAYS.between(from, to) + 1;
    }

    /** SuspenseContract {id, createdAt, period {from, to, totalDays}, reason, state {id, name}}. */
    private static JsonObject view(JsonObject task) {
        JsonObject out = new JsonObject();
        out.add("id", task.get("id"));
        out.add("createdAt", task.get("createdAt"));
        JsonObject period = new JsonObject();
        period.add("from", task.get("from"));
        period.add("to", task.get("to"));
        period.addProperty("totalDays", totalDays(task));
        out.add("period", period);
        out.add("reason", task.get("reason"));
        JsonObject state = new JsonObject();
        int id = stateOf(task);
        state.addProperty("id", id);
        state.addProperty("name", stateName(id));
        out.add("state", state);
        return out;
    }

    /** GET …/suspension-tasks?userAgreementId&pageNumber&pageSize&state: the tasks in those states, by start. */
    private static Object tasks(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "userAgreementId", "agreementId"), a -> {
            List<Integer> states = c.intList("state");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : taskList(c.state, a)) {
                JsonObject t = e.getAsJsonObject();
                if (states.isEmpty() || states.contains(stateOf(t))) found.add(t);
            }
            found.sort(Comparator.comparing(t -> str(t, "from")));
            int page = Math.max(1, c.intParam(1, "pageNumber"));
            int size = Math.max(1, c.intParam(10, "pageSize"));
            JsonArray out = new JsonArray();
            long start = (long) (page - 1) * size;
            for (long i = start; i < found.size() && i < start + size; i++) out.add(view(found.get((int) i)));
            return out;
        });
    }

    /** The year's allowance less the days of this year's tasks (the one being changed left out). */
    private static int daysLeft(StubState state, JsonObject agreement, int exceptId) {
        JsonObject s = obj(state.root, "suspensions");
        int left = intOf(s, "daysPerYear", 90);
        int year = today().getYear();
        for (JsonElement e : taskList(state, agreement)) {
            JsonObject t = e.getAsJsonObject();
            LocalDate from = dateOf(t.get("from"));
            if (intOf(t, "id", -1) == exceptId || from == null || from.getYear() != year) continue;
            left -= (int) totalDays(t);
        }
        return Math.max(0, left);
    }

    /** AvailableDays {from, to, daysLeft}: this year's allowance. */
    private static JsonObject daysAvailable(StubState state, JsonObject agreement) {
        LocalDate today = today();
        JsonObject out = new JsonObject();
        out.addProperty("from", today.withDayOfYear(1).atStartOfDay().format(DATE_TIME));
        out.addProperty("to", today.withMonth(12).withDayOfMonth(31).atStartOfDay().format(DATE_TIME));
        out.addProperty("daysLeft", daysLeft(state, agreement, -1));
        return out;
    }

    /**
     * The refusal of a period {from, to} (an Answer), or its two dates when it may be planned: it starts
     * after today, ends on or after its start, meets no other task and fits the days left.
     */
    private static Object checkPeriod(StubState state, JsonObject agreement, JsonElement period, int exceptId) {
        JsonObject p = period != null && period.isJsonObject() ? period.getAsJsonObject() : new JsonObject();
        LocalDate from = dateOf(p.get("from"));
        LocalDate to = dateOf(p.get("to"));
        if (from == null || to == null) return error(BAD_REQUEST, "Укажите период приостановки");
        if (!from.isAfter(today())) return error(BAD_REQUEST, "Приостановить обслуживание можно не раньше чем с завтрашнего дня");
        if (to.isBefore(from)) return error(BAD_REQUEST, "Дата окончания раньше даты начала");
        for (JsonElement e : taskList(state, agreement)) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "id", -1) == exceptId) continue;
            LocalDate tf = dateOf(t.get("from"));
            LocalDate tt = dateOf(t.get("to"));
            if (tf != null && tt != null && !to.isBefore(tf) && !from.isAfter(tt)) {
                return error(BAD_REQUEST, "Период пересекается с другой приостановкой");
            }
        }
        int left = daysLeft(state, agreement, exceptId);
        if (ChronoUnit.DAYS.between(from, to) + 1 > left) {
            return error(BAD_REQUEST, "Превышен лимит: в этом году осталось дней приостановки — " + left);
        }
        return new LocalDate[]{from, to};
    }

    /** POST …/suspension-tasks {agreementId, period, reasonId}: a new planned task. */
    private static Object createTask(StubCall c) throws Exception {
        return ObjectsApi.withAgreement(c, c.intParam(-1, "agreementId", "userAgreementId"), a -> {
            Object checked = checkPeriod(c.state, a, c.bodyField("period"), -1);
            if (checked instanceof StubServer.Answer) return checked;
            LocalDate[] dates = (LocalDate[]) checked;
            JsonArray reasons = arr(obj(c.state.root, "suspensions"), "reasons");
            JsonObject reason = StubState.byId(reasons, c.intParam(-1, "reasonId"));
            if (reason == null && reasons.size() > 0) reason = reasons.get(0).getAsJsonObject();
            JsonObject task = new JsonObject();
            task.addProperty("id", c.state.newId());
            task.addProperty("from", dates[0].atStartOfDay().format(DATE_TIME));
            task.addProperty("to", dates[1].atStartOfDay().format(DATE_TIME));
            task.addProperty("createdAt", LocalDateTime.now(ZoneOffset.UTC).format(CREATED_AT));
            task.addProperty("reason", reason == null ? "" : str(reason, "name"));
            taskList(c.state, a).add(task);
            return view(task);
        });
    }

    /** The task of the path's id among the user's agreements: {agreement, task}, or null. */
    private static JsonObject[] findTask(StubCall c) {
        int id = c.intVar("id");
        for (JsonObject a : c.state.agreementsOf(c.user())) {
            JsonObject t = StubState.byId(taskList(c.state, a), id);
            if (t != null) return new JsonObject[]{a, t};
        }
        return null;
    }

    /** POST …/{id}/cancel: only a planned task can be cancelled; it is gone then. */
    private static Object cancelTask(StubCall c) {
        JsonObject[] found = findTask(c);
        if (found == null) return error(NOT_FOUND, "Приостановка не найдена");
        if (stateOf(found[1]) != PLANNED) return error(BAD_REQUEST, "Начавшуюся приостановку нельзя отменить, её можно только завершить");
        taskList(c.state, found[0]).remove(found[1]);
        return null;
    }

    /**
     * POST …/{id}/change-dates {newPeriod}: a planned task gets the new period (checked as a new one);
     * a running one keeps its start and ends on the new end, no earlier than today (then it resumes).
     */
    private static Object changeDates(StubCall c) {
        JsonObject[] found = findTask(c);
        if (found == null) return error(NOT_FOUND, "Приостановка не найдена");
        JsonObject task = found[1];
        int state = stateOf(task);
        if (state == PLANNED) {
            Object checked = checkPeriod(c.state, found[0], c.bodyField("newPeriod"), intOf(task, "id", -1));
            if (checked instanceof StubServer.Answer) return checked;
            LocalDate[] dates = (LocalDate[]) checked;
            task.addProperty("from", dates[0].atStartOfDay().format(DATE_TIME));
            task.addProperty("to", dates[1].atStartOfDay().format(DATE_TIME));
            return null;
        }
        if (state != SUSPENSION) return error(BAD_REQUEST, "Приостановка уже завершена");
        JsonElement p = c.bodyField("newPeriod");
        LocalDate to = p != null && p.isJsonObject() ? dateOf(p.getAsJsonObject().get("to")) : null;
        LocalDate oldTo = dateOf(task.get("to"));
        if (to == null || to.isBefore(today())) return error(BAD_REQUEST, "Дата окончания не может быть раньше сегодняшнего дня");
        if (oldTo != null && to.isAfter(oldTo)
                && ChronoUnit.DAYS.between(oldTo, to) > daysLeft(c.state, found[0], -1)) {
            return error(BAD_REQUEST, "Превышен лимит дней приостановки");
        }
        task.addProperty("to", to.atStartOfDay().format(DATE_TIME));
        if (to.equals(today())) task.addProperty("resumeRequested", true);
        return null;
    }

    /** ContractStatus {status (3 while suspended), suspension: the running or next planned task}. */
    private static JsonObject currentStatus(StubState state, JsonObject agreement) {
        JsonObject current = null;
        for (JsonElement e : taskList(state, agreement)) {
            JsonObject t = e.getAsJsonObject();
            int s = stateOf(t);
            if (s == SUSPENSION || s == RESUME_INIT) {
                current = t;
                break;
            }
            if (s == PLANNED && (current == null || str(t, "from").compareTo(str(current, "from")) < 0)) current = t;
        }
        JsonObject out = new JsonObject();
        int s = current == null ? -1 : stateOf(current);
        out.addProperty("status", s == SUSPENSION || s == RESUME_INIT ? 3 : 2);
        out.add("suspension", current == null ? null : view(current));
        return out;
    }

    // ---- anti-crisis offer

    /** TariffModel {id, name, price} of the basic package; no data once the agreement is on it. */
    private static Object offer(StubState state, JsonObject agreement) {
        JsonObject offers = obj(state.root, "antiCrisisOffers");
        String key = agreement.get("id").getAsString();
        if (!offers.has(key)) return null;
        JsonObject offer = obj(offers, key);
        if (StubState.boolOf(offer, "onBasic")) return null;
        return StubState.without(offer, "onBasic");
    }

    /** AntiCrisisTicket {id, ticketCode, date, state}: the request the support service works on. */
    private static JsonObject ticket(StubState state) {
        JsonObject ticket = new JsonObject();
        int id = state.newId();
        ticket.addProperty("id", id);
        ticket.addProperty("ticketCode", 70000 + id % 10000);
        ticket.addProperty("date", StubState.nowSeconds());
        JsonObject s = new JsonObject();
        s.addProperty("id", 1);
        s.addProperty("name", "Заявка принята");
        ticket.add("state", s);
        return ticket;
    }

    /** POST …/move-to-basic-service-package {packageId}: the offered package only, once. */
    private static Object moveToBasic(StubCall c, JsonObject agreement) {
        JsonObject offers = obj(c.state.root, "antiCrisisOffers");
        String key = agreement.get("id").getAsString();
        if (!offers.has(key)) return error(BAD_REQUEST, "Для договора нет базового тарифа");
        JsonObject offer = obj(offers, key);
        if (StubState.boolOf(offer, "onBasic")) return error(BAD_REQUEST, "Договор уже обслуживается по базовому тарифу");
        if (c.intParam(-1, "packageId") != intOf(offer, "id", -2)) return error(BAD_REQUEST, "Тариф недоступен");
        offer.addProperty("onBasic", true);
        return ticket(c.state);
    }

    /** POST …/return-to-normal-service-package: back from the basic package. */
    private static Object returnToNormal(StubCall c, JsonObject agreement) {
        JsonObject offers = obj(c.state.root, "antiCrisisOffers");
        String key = agreement.get("id").getAsString();
        if (!offers.has(key) || !StubState.boolOf(obj(offers, key), "onBasic")) {
            return error(BAD_REQUEST, "Договор обслуживается по обычному тарифу");
        }
        obj(offers, key).addProperty("onBasic", false);
        return ticket(c.state);
    }

    // ---- authorised persons

    private static JsonArray persons(StubState state, JsonObject agreement) {
        return arr(obj(state.root, "authPersons"), agreement.get("id").getAsString());
    }

    private static JsonArray sortedPersons(JsonArray persons) {
        List<JsonObject> list = new ArrayList<>();
        persons.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparingInt(p -> intOf(p, "index", 0)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Numbers the persons 1…n in their order, [moved] placed at its asked index. */
    private static void renumber(JsonArray persons, JsonObject moved, int index) {
        List<JsonObject> order = new ArrayList<>();
        sortedPersons(persons).forEach(e -> {
            if (e != moved) order.add(e.getAsJsonObject());
        });
        if (moved != null) order.add(Math.max(0, Math.min(order.size(), index - 1)), moved);
        for (int i = 0; i < order.size(); i++) order.get(i).addProperty("index", i + 1);
    }

    /** POST (new) or PUT (person) {name, phone, index}: a name, a phone and a place 1…n are needed. */
    private static Object savePerson(StubCall c, JsonObject agreement, JsonObject person) {
        if (c.method.equals("PUT") && person == null) return error(NOT_FOUND, "Доверенное лицо не найдено");
        JsonArray persons = persons(c.state, agreement);
        String name = c.param("name");
        String phone = c.param("phone");
        int max = persons.size() + (person == null ? 1 : 0);
        int index = c.intParam(-1, "index");
        if (name == null || name.trim().isEmpty()) return error(BAD_REQUEST, "Укажите ФИО доверенного лица");
        if (phone == null || phone.replaceAll("\\D", "").length() < 10) return error(BAD_REQUEST, "Укажите телефон доверенного лица");
        if (index < 1 || index > max) return error(BAD_REQUEST, "Очерёдность — число от 1 до " + max);
        if (person == null) {
            person = new JsonObject();
            person.addProperty("id", c.state.newId());
            persons.add(person);
        }
        person.addProperty("name", name.trim());
        person.addProperty("phone", phone.trim());
        renumber(persons, person, index);
        return person;
    }

    private static Object deletePerson(StubCall c, JsonObject agreement) {
        JsonArray persons = persons(c.state, agreement);
        JsonObject person = StubState.byId(persons, c.intVar("personId"));
        if (person == null) return error(NOT_FOUND, "Доверенное лицо не найдено");
        persons.remove(person);
        renumber(persons, null, 0);
        return null;
    }
}
