/*
 * Picks up to count distinct elements from a list at random.
 */
package com.zenratix.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ListRandom {
    public static <T> List<T> random(List<T> t, int count) {
        if (t == null)
            throw new NullPointerException("t 不能为空");
        if (count <= 0)
            throw new IllegalArgumentException("count 必须大于0");

        // An empty input is returned as the same list instance, not a copy.
        if (t.isEmpty())
            return t;
        Set<T> ts = new HashSet<>(t);
        // When there are no more distinct values than requested, all of them are returned in
        // HashSet order without sampling; for [a,a,b] and count 5 the result is [a,b] in some
        // order.
        if (ts.size() <= count)
            return new ArrayList<>(ts);

        Random random = new Random();

        Set<T> result = new HashSet<>();

        int max = t.size();
        // Indices are drawn until count distinct values have been collected, which is guaranteed
        // to finish because more than count distinct values exist here. Duplicated values are more
        // likely to be drawn.
        while (result.size() < count) {
            result.add(t.get(random.nextInt(max)));
        }

        return new ArrayList<>(result);
    }
}
