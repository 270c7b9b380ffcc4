/*
 * Keeps the selection state of a department tree and its users, addressed by department paths.
 * Each public method strips the first and last character of a path such as "/1/5/9/" and splits
 * the rest on "/" to get the chain of department ids below root. It then walks TreeNode children
 * along that chain. addUser, checkUser and checkDepartments create missing nodes, while the
 * lookups stop or return a default when a node is absent. addUser and isUserChecked read
 * checkedUserIds before any try block, so it must be set before they are called. Parse errors are
 * caught and printed, and any nodes already created stay in place.
 */
package app.workstation.selecttree;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppSelectedTreeVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形结构的数据集合
 * 用于保存部门树及其中的人员的选择状态
 */
public class SelectionTree
{
    // 已选用户ID列表
    public List<Long> checkedUserIds;

    // 树形结构根节点
    public TreeNode root;

    /**
     * Every path walk starts from this node, so its own id is not part of any path; the first id
     * is looked up among its children.
     */
    public void setRoot(TreeNode root)
    {
        this.root = root;
    }

    /**
     * 设置{@link #checkedUserIds}
     *
     * @param checkedUserIds 待设置值
     */
    public void setCheckedUserIds(final List<Long> checkedUserIds)
    {
        this.checkedUserIds = checkedUserIds;
    }

    /**
     * 将用户添加到部门树中（作为未选中用户）
     * 若用户ID已在已选列表中，则不添加；路径中缺失的部门节点会依次创建
     *
     * @param userInfoVo 待添加的用户
     */
    public void addUser(UserInfoVo userInfoVo)
    {
        // 若用户ID已在已选列表中，则不进行节点创建
        if (checkedUserIds.contains(userInfoVo.getId()))
        {
            // isUserChecked returns true for ids in checkedUserIds without consulting the tree, so
            // no node is needed for them.
            return;
        }

        String deptPath = userInfoVo.getDeptPath();
        // A path needs at least three characters to hold an id between the two stripped ends.
        // "/1/" is the shortest accepted and gives the single id 1.
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return;
        }

        // The user is recorded on the deepest node. uncheckUser there adds an ignored entry only
        // when that node is effectively checked; otherwise it just drops any checked entry.
        try
        {
            TreeNode currentNode = root;
            // The -1 limit keeps empty pieces, so a doubled slash such as "/1//5/" yields an empty
            // id whose parse throws and is caught below.
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    // A new node starts in default state 1, so it inherits its parent's state.
                    nextNode = new TreeNode(currentNode, id);
                    currentNode.putChild(id, nextNode);
                }
                currentNode = nextNode;
            }

            // 设置用户未选中
            currentNode.uncheckUser(userInfoVo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates the department's node under its parent path without changing any state, through
     * checkDepartments.
     */
    public void addDepartment(DepartmentVo departmentVo)
    {
        List<DepartmentVo> departmentVos = new ArrayList<>();
        departmentVos.add(departmentVo);
        checkDepartments(departmentVos);
    }

    public boolean isDepartmentFullyChecked(DepartmentVo departmentVo)
    {
        boolean allChecked = false;

        String deptPath = departmentVo.getPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return false;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    // A department without a node has never been touched, so it counts as not
                    // fully checked.
                    return false;
                }
                currentNode = nextNode;
            }

            // Attaching the department gives the node the user total that getCheckedCount needs
            // for a checked department.
            currentNode.setDepartment(departmentVo);
            // With a known total, for example 10 users in a checked department with 2 ignored, the
            // count is 8 and the result is false. Only a total of 0 or less lets the effective
            // state decide.
            if (departmentVo.getUserTotal() > 0)
            {
                allChecked = currentNode.getCheckedCount() >= departmentVo.getUserTotal();
            }
            else
            {
                // 2: 选中状态
                allChecked = currentNode.getEffectiveState() == 2;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return allChecked;
    }

    /**
     * 若部门当前为选中状态则重置，否则设为忽略状态
     *
     * @param departmentVo 目标部门
     */
    public void toggleDepartmentIgnored(DepartmentVo departmentVo)
    {
        String deptPath = departmentVo.getPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    return;
                }
                currentNode = nextNode;
            }

            // A department already checked goes back to default, so this toggle never turns
            // checked into ignored in one step. Any other state becomes ignored after the subtree
            // is reset; resetNode keeps locked checked users.
            if (currentNode.getOwnState() == 2)
            {
                currentNode.resetNode();
            }
            else
            {
                // 先重置当前节点及子节点，再设为忽略状态
                currentNode.resetNode();
                currentNode.setOwnState(3);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 若部门当前为忽略状态则重置，否则设为选中状态
     *
     * @param departmentVo 目标部门
     */
    public void toggleDepartmentChecked(DepartmentVo departmentVo)
    {
        String deptPath = departmentVo.getPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    return;
                }
                currentNode = nextNode;
            }

            // An ignored department goes back to default. Any other becomes checked after its
            // subtree is reset, which keeps only locked checked users.
            if (currentNode.getOwnState() == 3)
            {
                currentNode.resetNode();
            }
            else
            {
                // 先重置当前节点及子节点，再设为选中状态
                currentNode.resetNode();
                currentNode.setOwnState(2);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定用户是否处于选中状态
     *
     * @param userInfoVo 待判断的用户
     */
    public boolean isUserChecked(UserInfoVo userInfoVo)
    {
        // 用户ID已在已选列表中，直接返回true
        if (checkedUserIds.contains(userInfoVo.getId()))
        {
            return true;
        }

        String deptPath = userInfoVo.getDeptPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return false;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    // 停在路径上最深的已存在节点
                    break;
                }
                currentNode = nextNode;
            }

            // Explicit entries win over the department state. An ignored entry means unchecked
            // even inside a checked department, then a checked entry means checked, and only then
            // does the inherited state decide. For "/1/5/9/" with only nodes 1 and 5 present, node
            // 5's lists and state are used.
            for (UserInfoVo infoVo : currentNode.getIgnoredUsers())
            {
                if (infoVo.getId() == userInfoVo.getId())
                {
                    return false;
                }
            }

            for (UserInfoVo infoVo : currentNode.getCheckedUsers())
            {
                if (infoVo.getId() == userInfoVo.getId())
                {
                    return true;
                }
            }

            // 2: 选中状态
            return currentNode.getEffectiveState() == 2;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 选择指定用户
     *
     * @param userInfoVo 待选中的用户
     */
    public void checkUser(UserInfoVo userInfoVo)
    {
        // Unlike addUser and isUserChecked, this does not consult checkedUserIds.
        String deptPath = userInfoVo.getDeptPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                // 将路径中缺失的部门节点添加到树形结构中
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    nextNode = new TreeNode(currentNode, id);
                    currentNode.putChild(id, nextNode);
                }
                currentNode = nextNode;
            }

            // 设置用户选中
            currentNode.checkUser(userInfoVo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 查找指定部门
     *
     * @param departmentVo 待查找的部门
     */
    public TreeNode findNode(DepartmentVo departmentVo)
    {
        // Read-only walk that never creates nodes. It returns null for a short path, a missing
        // node on the way, or a parse error.
        TreeNode targetNode = null;

        String deptPath = departmentVo.getPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return null;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                currentNode = currentNode.getChild(id);
                if (currentNode == null)
                {
                    return null;
                }
            }

            targetNode = currentNode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return targetNode;
    }

    /**
     * 查找指定部门中被选用户数量
     *
     * @param departmentVo 待查找的部门
     * @return 此部门中被选用户数量
     */
    public int getCheckedCount(DepartmentVo departmentVo)
    {
        String deptPath = departmentVo.getPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return 0;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            for (int i = 0; i < ids.length; i++)
            {
                long id = Long.parseLong(ids[i]);
                currentNode = currentNode.getChild(id);
                if (currentNode == null)
                {
                    return 0;
                }
            }

            // Also attaches the department, so the count can use its user total when the node is
            // effectively checked.
            currentNode.setDepartment(departmentVo);
            return currentNode.getCheckedCount();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 批量添加指定部门的节点（以第一个部门的路径确定上级部门）
     *
     * @param departmentVos 待添加的部门集合
     */
    public void checkDepartments(List<DepartmentVo> departmentVos)
    {
        if (departmentVos == null || departmentVos.isEmpty())
        {
            return;
        }

        // Only the first department's path is read, so all given departments are expected to share
        // its parent. Each of them is added under that parent by its own id.
        DepartmentVo firstDepartment = departmentVos.get(0);
        String deptPath = firstDepartment.getPath();
        if (TextUtils.isEmpty(deptPath) || deptPath.length() - 1 < 2)
        {
            return;
        }

        try
        {
            TreeNode currentNode = root;
            String[] ids = deptPath.substring(1, deptPath.length() - 1).split("/", -1);
            // Stops one id short: for "/1/5/9/" it walks or creates nodes 1 and 5, and node 5
            // becomes the parent.
            for (int i = 0; i < ids.length - 1; i++)
            {
                // 将所有指定部门的上级部门依次添加到树形结构中
                long id = Long.parseLong(ids[i]);
                TreeNode nextNode = currentNode.getChild(id);
                if (nextNode == null)
                {
                    nextNode = new TreeNode(currentNode, id);
                    currentNode.putChild(id, nextNode);
                }
                currentNode = nextNode;
            }

            for (DepartmentVo departmentVo : departmentVos)
            {
                // Existing children are left as they are, including their department and state.
                // New ones start in default state 1 with the department attached.
                if (currentNode.getChild(departmentVo.getId()) == null)
                {
                    TreeNode nextNode = new TreeNode(currentNode, departmentVo.getId());
                    nextNode.setDepartment(departmentVo);
                    currentNode.putChild(departmentVo.getId(), nextNode);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 转变为供上传的形式
     *
     * @return 树形结构的集合
     */
    public AppSelectedTreeVo toSelectedTree()
    {
        // Needs a non-null root. The result mirrors every node created so far, including nodes
        // still in default state.
        return root.toSelectedTree();
    }

    /**
     * 清空所有数据
     */
    public void clearSelection()
    {
        // Unlike the toggles' resetNode, this also drops locked checked users. The nodes
        // themselves remain in the tree.
        if (root != null){
            root.clearNode();
        }
    }
}
