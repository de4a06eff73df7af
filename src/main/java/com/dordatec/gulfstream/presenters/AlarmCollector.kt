/*
 * On a true signal, reloads the presenter's alerts and then resets the shared refresh flag; false
 * is ignored.
 */
package com.dordatec.gulfstream.presenters

import kotlinx.coroutines.flow.FlowCollector

private class AlarmCollector(private val presenter: MainPresenter) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            presenter.loadAlerts()
            MainPresenter.needAlertSignalRefresh.value = false
        }
    }
}
