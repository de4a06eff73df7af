/*
 * STAND-IN, not the real service: sign-in, registration, the user's profile, push token and pictures,
 * and the app's config parameters, for the stand-in API server (StubServer).
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import static com.dordatec.gulfstream.stub.StubServer.error;
import static com.dordatec.gulfstream.stub.StubState.obj;
import static com.dordatec.gulfstream.stub.StubState.str;

final class AccountApi {

    /** Sign-in and registration refusals; the login screen shows msg and the field errors in data. */
    static final int AUTH_ERROR = 401;

    private AccountApi() {
    }

    static void register(StubServer s) {
        // The paths of the legacy AuthService, UsersService and ReferenceService.
        s.open("*", "auth/login", AccountApi::login);
        s.open("*", "auth/register", AccountApi::registerUser);
        s.open("*", "auth/recover-password", AccountApi::recoverPassword);
        s.on("*", "users/logout", AccountApi::logout);
        s.open("*", "references/parameters", c -> c.state.root.get("parameters"));

        s.on("GET", "users", c -> StubState.publicUser(c.user()));
        s.on("PUT", "users", AccountApi::editProfile);
        s.on("PUT", "users/pushtoken", AccountApi::pushToken);
        s.on("GET", "users/photo/object", c -> c.user().get("photo"));
        s.on("PUT", "users/photo", c -> savePhoto(c, "photo"));
        s.on("DELETE", "users/photo", AccountApi::deletePhoto);
        s.on("PUT", "users/photo/original", c -> savePhoto(c, "originalPhoto"));
        s.on("GET", "users/photo/original", AccountApi::originalPhoto);

        s.open("GET", "images/{id}", AccountApi::image);
        s.on("PUT", "images/{id}", AccountApi::uploadImage);
        s.on("POST", "images", AccountApi::uploadImage);
    }

    private static Object login(StubCall c) {
        String login = c.param("login", "email", "userName", "username");
        String password = c.param("password", "pass");
        JsonObject errors = new JsonObject();
        if (login == null || login.trim().isEmpty()) errors.addProperty("login", "Введите email");
        if (password == null || password.isEmpty()) errors.addProperty("password", "Введите пароль");
        if (errors.size() > 0) return error(AUTH_ERROR, "Заполните все поля", errors);

        JsonObject user = c.state.userByLogin(login);
        if (user == null) {
            errors.addProperty("login", "Пользователь с таким email не найден");
            return error(AUTH_ERROR, "Неверный email или пароль", errors);
        }
        if (!str(user, "password").equals(password)) {
            errors.addProperty("password", "Неверный пароль");
            return error(AUTH_ERROR, "Неверный email или пароль", errors);
        }
        String deviceId = c.param("deviceId", "uniqueId", "deviceUniqueId");
        if (deviceId != null) user.addProperty("lastDeviceId", deviceId);
        return loginResult(c.state, user);
    }

    private static Object registerUser(StubCall c) {
        String name = c.param("name", "userName", "username");
        String login = c.param("login", "email");
        String password = c.param("password", "pass");
        JsonObject errors = new JsonObject();
        if (login == null || !login.contains("@")) errors.addProperty("login", "Введите корректный email");
        if (password == null || password.length() < 6) {
            errors.addProperty("password", "Пароль должен быть не короче 6 символов");
        }
        if (errors.size() > 0) return error(AUTH_ERROR, "Проверьте введённые данные", errors);
        if (c.state.userByLogin(login) != null) {
            errors.addProperty("login", "Пользователь с таким email уже зарегистрирован");
            return error(AUTH_ERROR, "Пользователь с таким email уже зарегистрирован", errors);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", c.state.newId());
        user.addProperty("login", login.trim());
        user.addProperty("password", password);
        user.addProperty("userName", name == null || name.trim().isEmpty() ? login.trim() : name.trim());
        user.add("agreementIds", new JsonArray());
        user.add("photo", null);
        user.add("pushTokens", new JsonObject());
        c.state.users().add(user);
        return loginResult(c.state, user);
    }

    /** LoginResult: {accessToken, user}. */
    private static JsonObject loginResult(StubState state, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", state.issueToken(user));
        out.add("user", StubState.publicUser(user));
        return out;
    }

    /** POST auth/recover-password {login}: the reset letter "goes out" to a known email. */
    private static Object recoverPassword(StubCall c) {
        String login = c.param("login", "email");
        if (c.state.userByLogin(login) == null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("login", "Пользователь с таким email не найден");
            return error(AUTH_ERROR, "Пользователь с таким email не найден", errors);
        }
        return error(StubServer.OK, "Инструкция по восстановлению пароля отправлена на " + login.trim(), null);
    }

    private static Object logout(StubCall c) {
        c.state.dropToken(c.tokenHeader());
        return null;
    }

    /** PUT users with a User body: the name changes; the login (email) stays. */
    private static Object editProfile(StubCall c) {
        String name = c.param("userName", "name");
        if (name == null || name.trim().isEmpty()) {
            return error(400, "Имя не может быть пустым");
        }
        c.user().addProperty("userName", name.trim());
        return StubState.publicUser(c.user());
    }

    /** PUT users/pushtoken with PushModel {uniqueId, pushToken}; answers the token kept. */
    private static Object pushToken(StubCall c) {
        String device = c.param("uniqueId", "deviceId");
        String token = c.param("pushToken", "token");
        if (token == null) return error(400, "Нет токена");
        obj(c.user(), "pushTokens").addProperty(device == null ? "" : device, token);
        return token;
    }

    /** The raw JPEG of AppWriteStreamRequest becomes the user's photo (or its original). */
    private static Object savePhoto(StubCall c, String key) {
        int id = c.state.newId();
        String type = c.contentType.isEmpty() ? "image/jpeg" : c.contentType;
        c.state.files.put(id, new StubServer.Raw(c.rawBody, type));
        JsonObject icon = new JsonObject();
        icon.addProperty("id", id);
        icon.addProperty("ts", StubState.nowSeconds());
        c.user().add(key, icon);
        return null;
    }

    private static Object deletePhoto(StubCall c) {
        c.user().add("photo", null);
        c.user().add("originalPhoto", null);
        return null;
    }

    /** The original photo's bytes (HttpFileRequest saves them to a file), a blank picture if none. */
    private static Object originalPhoto(StubCall c) {
        JsonElement icon = c.user().get("originalPhoto");
        if (icon == null || icon.isJsonNull()) icon = c.user().get("photo");
        StubServer.Raw raw = icon == null || icon.isJsonNull() ? null : c.state.file(icon.getAsJsonObject().get("id").getAsInt());
        return raw != null ? raw : c.state.placeholderPng();
    }

    /** ImageData {binaries: base64, type}; any id nobody uploaded gives a 1×1 picture. */
    private static Object image(StubCall c) {
        StubServer.Raw raw = c.state.file(c.intVar("id"));
        if (raw == null) raw = c.state.placeholderPng();
        JsonObject out = new JsonObject();
        out.addProperty("binaries", Base64.getEncoder().encodeToString(raw.bytes));
        out.addProperty("type", raw.contentType);
        return out;
    }

    /** ImageData in the body; answers the picture's Icon {id, ts}. */
    private static Object uploadImage(StubCall c) {
        String binaries = c.param("binaries");
        if (binaries == null) return error(400, "Нет изображения");
        int id = c.var("id") != null ? c.intVar("id") : c.state.newId();
        String type = c.param("type");
        c.state.files.put(id, new StubServer.Raw(Base64.getMimeDecoder().decode(binaries), type == null ? "image/jpeg" : type));
        JsonObject icon = new JsonObject();
        icon.addProperty("id", id);
        icon.addProperty("ts", StubState.nowSeconds());
        return icon;
    }
}
