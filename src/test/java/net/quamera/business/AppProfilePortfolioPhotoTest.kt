package net.quamera.business

import org.junit.Test

/** A seeded portfolio photo tapped in the whole portfolio: its own screen shows its description and its clients' comments. */
class AppProfilePortfolioPhotoTest : AppStart() {

    @Test
    fun portfolioPhotoShownWithComments() {
        run.startServer()
        val photo = run.openPortfolioPhoto(compose)
        run.viewWithText(photo, "Warm balayage")
        run.viewWithText(photo, "2 comments")
        for (text in listOf("Anna Nowak", "Love this colour!", "Maria Lis", "Can I book this look?")) run.viewWithText(photo, text)
        run.screenshot(photo, "profile-portfolio-photo")
    }
}
