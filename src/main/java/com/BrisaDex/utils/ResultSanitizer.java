/*
 * Sets each search result's strength score to the seeds' share of all peers, as a whole percent.
 */
package com.BrisaDex.utils;

import app.model.SearchResponseModel;

public class ResultSanitizer {

    public static void sanitize(SearchResponseModel.Data data) {
        if (data == null || data.getResult() == null) return;
        for (SearchResponseModel.Data.Result result : data.getResult()) {
            int seeds = result.getSeeds() != null ? result.getSeeds() : 0;
            int total = seeds + parseCount(result.getLeeches());
            // Integer division truncates: 30 seeds and leeches "10" give 3000 / 40 = 75; with no
            // peers the score is 0.
            result.setStrengthScore(total > 0 ? seeds * 100 / total : 0);
        }
    }

    private static int parseCount(String value) {
        // Non-digits are dropped, so "1,234" counts as 1234; null, empty or too-large values count
        // as 0.
        String digits = value == null ? "" : value.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
