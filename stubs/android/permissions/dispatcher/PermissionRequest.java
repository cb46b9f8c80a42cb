// Stand-in for PermissionsDispatcher's PermissionRequest, which no registry here serves: proceed()
// asks for the permissions again, cancel() gives up.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();
    void cancel();
}
