/*
 * Checks that Counter passes its running total to the callback on each increment, adding 25 each
 * time: four calls report 25, 50, 75 and 100.
 */
package app.flow.count;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CounterTest {

    @Test
    public void eachIncrementAddsTwentyFiveUpToOneHundred() {
        List<Integer> seen = new ArrayList<>();
        Counter counter = new Counter(seen::add);
        for (int i = 0; i < 4; i++) counter.increment();
        assertEquals(List.of(25, 50, 75, 100), seen);
    }
}
