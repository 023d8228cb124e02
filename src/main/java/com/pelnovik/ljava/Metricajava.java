/*
 * Application subclass that, once per process and before any activity starts, activates AppMetrica
 * with the key from ConstantClass, enables automatic activity tracking, and reports a launch event
 * tagged with the package name.
 */
package com.pelnovik.ljava;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class Metricajava extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Создание конфигурации AppMetrica SDK.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(ConstantClass.metricaKey).build();
        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetrica.reportEvent("Запуск приложения " + this.getPackageName()); // отправка события
    }
}
