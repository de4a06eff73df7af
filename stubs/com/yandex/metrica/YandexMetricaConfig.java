/*
 * STAND-IN, not the AppMetrica SDK (see YandexMetrica): the configuration built from the API key,
 * with only the members the app calls.
 */
package com.yandex.metrica;

public class YandexMetricaConfig {

    public final String apiKey;

    protected YandexMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {

        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
