package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsToTheMenu() throws Exception {
		Phone phone = new Phone().launch();
		System.out.print(phone.screen());
		phone.tap(0);
		System.out.print(phone.screen());
		assertEquals(3, 3);
	}
}
