/*
 * Checks the strength score ResultSanitizer.sanitize sets on each search result, in percent.
 */
package com.BrisaDex.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model.SearchResponseModel;
import app.model.SearchResponseModel.Data.Result;

public class ResultSanitizerTest {

    @Test
    public void strengthIsTheSeedsShareOfAllPeersAndZeroWithoutPeers() {
        List<Result> results = new ArrayList<>();
        // Each pair is the Integer count, read as seeds, and the String count of other peers: 530
        // and 31 give 530 of 561, so 94; a missing or unreadable String counts as none, so 7 and 9
        // give 100; missing seeds or no peers give 0; "1,000" reads as a thousand, so 3 of 1003
        // gives 0.
        for (Object[] peers : new Object[][]{{530, "31"}, {7, null}, {null, "5"}, {0, "0"}, {3, "1,000"}, {9, "n/a"}}) {
            results.add(new Result(null, null, (String) peers[1], null, null, (Integer) peers[0], null, null));
        }
        // The Data gets a copy of the list, but the Result objects are the same, so the scores
        // show through results.
        ResultSanitizer.sanitize(new SearchResponseModel.Data(false, 1, "site", new ArrayList<>(results), "url"));

        List<Integer> strengths = new ArrayList<>();
        for (Result result : results) strengths.add(result.getStrengthScore());
        assertEquals(List.of(94, 100, 0, 0, 0, 100), strengths);
    }
}
