package com.sytalor.library.internal.tasks.late

import nth.protobuf.android.MagiskTaskOuterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Root detection through the profiler's task, as the profiling session runs it. */
@RunWith(RobolectricTestRunner::class)
class MagiskTaskTest {

    @Test
    fun cleanDeviceReportsNoRootInEitherSetOfChecks() {
        val task = MagiskTask()
        val result = task.RunImpl() as MagiskTaskOuterClass.MagiskTask

        for (checks in listOf(result.javaChecks, result.nativeChecks)) {
            assertFalse(checks.magiskBinaryFound)
            assertFalse(checks.whichMagiskFound)
            assertFalse(checks.magiskInMountsFound)
            assertFalse(checks.ksuInMountsFound)
            assertEquals(0, checks.tracerPid)
        }
        assertEquals(result.serializedSize, task.SerializeToProtoBinaryStream(result).size)
    }
}
