package stubs.stormpost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the outside e-mail-marketing service's records: its recipients (id, e-mail address) and the lists each
 * is subscribed to, held in memory and seeded from recipients.txt.
 */
public class RecipientStore {

    private static final Map<Integer, String> addresses = new HashMap<>();
    private static final Map<Integer, Set<Integer>> lists = new HashMap<>();

    static {
        reset();
    }

    /** Reloads the seed data, undoing every change. */
    public static synchronized void reset() {
        addresses.clear();
        lists.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RecipientStore.class.getResourceAsStream("recipients.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+");
                if (f[0].isEmpty() || f[0].startsWith("#")) {
                    continue;
                }
                Integer id = Integer.valueOf(f[0]);
                addresses.put(id, f[1]);
                lists.put(id, new TreeSet<>());
                for (String list : f.length > 2 ? f[2].split(",") : new String[0]) {
                    lists.get(id).add(Integer.valueOf(list));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id of the recipient with this address, or null. */
    public static synchronized Integer lookup(String emailAddress) {
        for (Map.Entry<Integer, String> e : addresses.entrySet()) {
            if (e.getValue().equalsIgnoreCase(emailAddress)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The ids of the lists the recipient is subscribed to (a copy), or null for an unknown id. */
    public static synchronized Set<Integer> lists(int id) {
        return lists.containsKey(id) ? new TreeSet<>(lists.get(id)) : null;
    }

    static synchronized boolean setAddress(int id, String emailAddress) {
        return addresses.replace(id, emailAddress) != null;
    }

    static synchronized boolean unsubscribe(int id, int listId) {
        return lists.containsKey(id) && lists.get(id).remove(listId);
    }
}
