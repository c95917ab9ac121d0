/*
 * Checks that every id in AppConstant's four image arrays names a drawable and every id in its two
 * sound arrays names a raw resource. It asks the built app's Resources for each id's type name.
 */
package com.pelnotra.app.mengeja;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MediaPlayer under Robolectric doesn't notice a missing raw resource, so each id is looked up. */
@RunWith(RobolectricTestRunner.class)
public class AppConstantTest {

	@Test
	public void everyIdNamesAResourceOfItsTypeInTheBuiltApk() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (int[] images : new int[][] {AppConstant.marrHurufBesar, AppConstant.marrHurufKecil, AppConstant.arrSukukata, AppConstant.arrvocal}) {
			// An id with no resource behind it makes getResourceTypeName throw, and an id of
			// another type fails the comparison.
			for (int id : images) assertEquals("drawable", resources.getResourceTypeName(id));
		}
		for (int[] sounds : new int[][] {AppConstant.voicehuruf, AppConstant.arrvocalSukukata}) {
			for (int id : sounds) assertEquals("raw", resources.getResourceTypeName(id));
		}
	}
}
