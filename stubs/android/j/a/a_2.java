// Stand-in for PermissionsDispatcher's PermissionRequest, which no registry here serves: a() asks
// for the permissions again, cancel() gives up.
package j.a;

public interface a_2 {
    void a();

    void cancel();
}
