package ru.bratanor.nextsam

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

/**
 * Holds the navigation host; the screens are destinations of nav_graph.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * The screens report events from the start, and reportEvent throws until Metrica is
         * activated; activation is done once per process.
         */
        private var isMetricaActivated = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which may already restore screens that report events.
        if (!isMetricaActivated) {
            YandexMetrica.activate(
                applicationContext,
                YandexMetricaConfig.newConfigBuilder(getString(R.string.metrica_api_key)).build()
            )
            isMetricaActivated = true
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
