/*
 * Parses server JSON with the app's JsonSerializer and checks how the arming models read it: the
 * failure details of an arming operation, and which arm statuses may follow a given one. The
 * inline read helper builds a TypeToken from the reified type, so wrappers such as
 * ApiResult<ArmAsyncOperation> keep their type argument while being parsed.
 */
package com.dordatec.gulfstream.dashboard

import com.briletec.requests.serializers.JsonSerializer
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.models.async.ArmAsyncOperation
import com.dordatec.gulfstream.models.async.AsyncOperationState
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.ArmStatusesModel
import com.dordatec.gulfstream.server.data.ApiResult
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.StringReader

/** The rules the arming screens rest on: the server's answers as the app reads them. */
class ArmingRulesTest : AppTest() {

    /**
     * The anonymous TypeToken subclass inside a reified inline function captures the full generic
     * type; with an erased T, ApiResult's data would not be parsed as ArmAsyncOperation.
     */
    private inline fun <reified T> read(json: String): T =
        JsonSerializer().read(StringReader(json), object : TypeToken<T>() {}.type) as T

    @Test
    fun failedArmingListsTheDevicesThatAreNotReady() {
        val answer = read<ApiResult<ArmAsyncOperation>>(
            """{"code":0,"msg":"","data":{"id":7,"status":"Failed","errorCode":400,
              "description":"Не все устройства готовы","result":null,
              "errorDetails":[{"name":"Окно гаража","reasons":["Opened"]},{"name":"Дверь","reasons":["LowBattery","Other"]}]}}"""
        )
        val operation = answer.data!!
        assertEquals(AsyncOperationState.FAILED, operation.status)
        assertEquals(400, operation.errorCode)

        // Each device becomes a line "\n· name - REASONS", with its reasons translated to
        // upper-case text and joined by commas, as the expected string shows.
        val message = operation.anyDevicesIsNotReadyModel()!!
        assertEquals("Не все устройства готовы", message.message)
        assertEquals("\n· Окно гаража - ОТКРЫТА ЗОНА\n· Дверь - НИЗКИЙ ЗАРЯД БАТАРЕИ, НЕТ ДАННЫХ О СОСТОЯНИИ",
            message.sensorsInfoMessage)
    }

    @Test
    fun anOperationWithoutDescriptionGivesNoNotReadyMessage() {
        // With no description, the operation yields no not-ready message at all.
        val operation = read<ArmAsyncOperation>("""{"id":8,"status":"CompletedSuccessfully","errorCode":0}""")
        assertNull(operation.anyDevicesIsNotReadyModel())
    }

    @Test
    fun transitionsFollowTheCurrentStatus() {
        val model = read<ArmStatusesModel>(
            """{"available":[0,1,2],"transitions":[{"from":0,"to":1},{"from":1,"to":0},{"from":1,"to":2},{"from":2,"to":1}]}"""
        )
        // The statuses read as 0 = DISARM, 1 = ARM and 2 = NIGHT_MODE, so from DISARM the
        // transitions to 1 and 2 give ARM then NIGHT_MODE.
        assertArrayEquals(arrayOf(ArmStatus.ARM, ArmStatus.NIGHT_MODE), model.availableTransitions(ArmStatus.DISARM))
        assertArrayEquals(arrayOf(ArmStatus.DISARM), model.availableTransitions(ArmStatus.ARM))
        // The server listed 0, 1, 2 (DISARM, ARM, NIGHT_MODE), but available() returns ARM first,
        // so it does not keep the server's order.
        assertEquals(listOf(ArmStatus.ARM, ArmStatus.DISARM, ArmStatus.NIGHT_MODE), model.available())
        // Given no transitions, the only status offered is UNKNOWN.
        assertArrayEquals(arrayOf(ArmStatus.UNKNOWN), ArmStatus.DISARM.buildAvailable(null))
    }
}
