package com.BrisaDex.dashboard.entities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DashboardRenvaTorEntityTest {

    @Test
    fun eachAdTypeHasItsLabelAndImageRatio() {
        assertEquals(listOf("Drawer Ad", "Exit Ad", "Fullscreen Ad", "Grid Ad", "List Ad"),
                SponsorAdType.values().map { DashboardRenvaTorEntity.getLabel(it) })
        assertEquals(listOf(2f to 1f, 2f to 1f, 3f to 3f, 1f to 1f, 3.5f to 1f),
                SponsorAdType.values().map { DashboardRenvaTorEntity.getAspectRatio(it) })
        assertNull(DashboardRenvaTorEntity.getAspectRatio(null))
    }
}
