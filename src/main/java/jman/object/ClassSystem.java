/*
 * Looks up classes by name in the map it was given, and lists every class so that each one comes
 * after all of its superclasses. The ordered list and its UserDefinedClass subset are built on the
 * first request and then cached, so later changes to the map do not show in them.
 */
package jman.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassSystem
{
    private Map /* name (String) -> Class */ nameToClasses;

    public ClassSystem(Map /* name (String) -> Class */ nameToClasses)
{
        this.nameToClasses = nameToClasses;
    }

    public Class getClass(String name)
{
        return (Class)nameToClasses.get(name);
    }

    /**
     * Depth-first post-order: appends superclasses before clazz, and skips any class in done, so
     * shared ancestors appear once. For example, if C extends B and B extends A, starting at C
     * appends A, B, C.
     */
    private void listClasses(List /* Class */ result, Set /* Class */ done, Set /* Class */ undone, Class clazz)
{
        if (done.contains(clazz))
            return;
        List superclasses = clazz.getSuperclasses();
        for (Iterator it = superclasses.iterator(); it.hasNext();)
{
            Class superclass = (Class)it.next();
            listClasses(result, done, undone, superclass);
        }
        // Removing the listed class from undone lets the loop in getClasses end.
        undone.remove(clazz);
        done.add(clazz);
        result.add(clazz);
    }

    private Collection /* Class */ classes = null;

    public Collection /* Class */ getClasses()
{
        if (classes == null)
{
            Set done = new HashSet();
            List result = new ArrayList(nameToClasses.size());
            Set undone = new HashSet(nameToClasses.values());
            while (!undone.isEmpty())
{
                // Starts from any remaining class, so the order among unrelated classes follows
                // HashSet iteration.
                Class clazz = (Class)undone.iterator().next();
                listClasses(result, done, undone, clazz);
            }
            classes = result;
        }
        return classes;
    }

    private Collection /* Class */ userDefinedClasses = null;

    public Collection /* UserDefinedClass */ getUserDefinedClasses()
{
        if (userDefinedClasses == null)
{
            // Filtering keeps the superclass-first order of getClasses.
            userDefinedClasses = new ArrayList(getClasses().size());
            for (Iterator it = getClasses().iterator(); it.hasNext();)
{
                Class clazz = (Class)it.next();
                if (clazz instanceof UserDefinedClass)
                    userDefinedClasses.add(clazz);
            }
        }
        return userDefinedClasses;
    }
}
