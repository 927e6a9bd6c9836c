package net.quamera.business

import org.junit.Test

/** The staff list, from the profile's settings: the seeded staffers from the store. */
class AppStaffListTest : AppStart() {

    @Test
    fun staffListShowsTheStaffers() {
        run.startServer()
        val staffers = run.openStaffers(compose)
        run.untilText(compose, "Me (Olivia Owner)")
        run.screenshot(staffers, "staff-list")
    }
}
