/*
 * Builds a small hierarchy rooted at NodeClass and checks that ClassSystem lists every class once,
 * each after its superclass, and that the user-defined list keeps that order without Node.
 */
package jman.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ClassSystemTest {

    /**
     * Registers a non-abstract class with no fields in the given map under its name.
     */
    private static UserDefinedClass define(Map map, String name, Class superclass) {
        UserDefinedClass result = new UserDefinedClass(name, null, superclass, false, Collections.EMPTY_LIST);
        map.put(name, result);
        return result;
    }

    @Test
    public void listsEachClassOnceAfterItsSuperclass() {
        Map map = new LinkedHashMap();
        Map later = new LinkedHashMap();
        // A and B go into a separate map so they are added after their subclasses C and D, testing
        // that ordering does not follow map order.
        UserDefinedClass a = define(later, "A", NodeClass.INSTANCE);
        UserDefinedClass b = define(later, "B", a);
        define(map, "C", b);
        define(map, "D", a);
        define(map, "E", NodeClass.INSTANCE);
        // Subclasses come first in the map; Node is in no map, only reached as a superclass.
        map.putAll(later);
        ClassSystem system = new ClassSystem(map);

        List classes = new ArrayList(system.getClasses());
        // Six means the five user classes plus NodeClass, which the map never holds.
        assertEquals(6, classes.size());
        assertTrue(classes.containsAll(map.values()) && classes.contains(NodeClass.INSTANCE));
        for (Iterator it = classes.iterator(); it.hasNext();) {
            Class c = (Class) it.next();
            // Equal first and last index means the class appears only once.
            assertEquals(c.getName(), classes.indexOf(c), classes.lastIndexOf(c));
            if (c.getSuperclass() != null)
                assertTrue(c.getName(), classes.indexOf(c.getSuperclass()) < classes.indexOf(c));
        }
        classes.remove(NodeClass.INSTANCE);
        // With Node removed, the rest must match getUserDefinedClasses in the same order.
        assertEquals(classes, new ArrayList(system.getUserDefinedClasses()));
    }
}
