/*
 * One department node of the selection tree, holding its own state, the users explicitly checked
 * or ignored in it, its children keyed by department id, and a link to its parent. A node in state
 * 1 takes its effective state from the nearest ancestor with another state. The counting methods
 * combine that state with the department's user total and the explicit lists across the subtree.
 * toSelectedTree turns the subtree into AppSelectedTreeVo objects carrying each node's own state.
 */
package app.workstation.selecttree;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppSelectedTreeVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门树中的节点对象
 * 表示一个部门
 */
public class TreeNode
{
    // 状态
    // 1: 默认状态, 继承父节点的状态
    // 2: 选中状态
    // 3: 忽略状态
    public int state;

    // ID
    public long departmentId;

    // 当前部门本身
    public DepartmentVo department;

    // 当前节点的直接子节点
    public Map<Long, TreeNode> children;

    // 当前部门中已选中人员列表
    public List<UserInfoVo> checkedUsers;

    // 当前部门中已忽略人员列表
    public List<UserInfoVo> ignoredUsers;

    // 父节点对象
    public TreeNode parent;

    /**
     * New nodes start in state 1 with empty lists and no department. They inherit the parent's
     * state and are counted only through explicit lists until a department is attached.
     */
    public TreeNode(TreeNode parent, long departmentId)
    {
        this.state = 1;
        this.parent = parent;
        this.departmentId = departmentId;
        this.checkedUsers = new ArrayList<>();
        this.ignoredUsers = new ArrayList<>();
        this.children = new HashMap<>();
    }

    /**
     * 将用户添加到当前节点
     * 并将其从忽略列表中移除
     *
     * @param userInfoVo 待添加的用户
     */
    public void checkUser(UserInfoVo userInfoVo)
    {
        // 清除当前用户在ignoredUsers列表中的数据
        for (int i = 0; i < ignoredUsers.size(); i++)
        {
            // Matching is by user id, and only the first match is removed. This method and
            // uncheckUser add an id only when it is absent.
            if (ignoredUsers.get(i).getId() == userInfoVo.getId())
            {
                ignoredUsers.remove(i);
                break;
            }
        }

        boolean existed = false;
        for (UserInfoVo infoVo : checkedUsers)
        {
            if (infoVo.getId() == userInfoVo.getId())
            {
                existed = true;
                break;
            }
        }

        // Adding only when absent keeps duplicates out, so checkedUsers.size() can serve as a
        // count.
        if (!existed)
        {
            checkedUsers.add(userInfoVo);
        }
    }

    /**
     * 移除用户并将其添加到忽略列表中
     *
     * @param userInfoVo 待添加的用户
     */
    public void uncheckUser(UserInfoVo userInfoVo)
    {
        // 清除在checkedUsers列表中的数据
        for (int i = 0; i < checkedUsers.size(); i++)
        {
            if (checkedUsers.get(i).getId() == userInfoVo.getId())
            {
                checkedUsers.remove(i);
                break;
            }
        }

        // 先检查此用户是否已存在于忽略列表中
        boolean existed = false;
        for (UserInfoVo infoVo : ignoredUsers)
        {
            if (infoVo.getId() == userInfoVo.getId())
            {
                existed = true;
                break;
            }
        }

        // 此节点处于选中状态并且此成员未在忽略列表中
        // 才将其添加到忽略列表中
        if (!existed && getEffectiveState() == 2)
        {
            ignoredUsers.add(userInfoVo);
        }
    }

    /**
     * 获取当前节点及其子节点中被选成员数量
     * 若部门处于选中状态，则以部门总人数减去被忽略人数计算
     *
     * @return 被选成员数量
     */
    public int getCheckedCount()
    {
        int count = 0;

        // Without a department total, or when not effectively checked, only explicit selections
        // count: the node's own checked users plus each child's count.
        if (department == null || getEffectiveState() != 2)
        {
            count += checkedUsers.size();

            for (Map.Entry<Long, TreeNode> entry : children.entrySet())
            {
                count += entry.getValue().getCheckedCount();
            }

            return count;
        }
        else
        {
            // Effectively checked with a known total, so everyone counts except the ignored. For
            // example, 10 users with 1 ignored here and 2 ignored in children gives 7. Own
            // checkedUsers are not added, and the result is clamped at 0.
            count = department.getUserTotal() - ignoredUsers.size();
            for (Map.Entry<Long, TreeNode> entry : children.entrySet())
            {
                count -= entry.getValue().getIgnoredCount();
            }

            return count < 0 ? 0 : count;
        }
    }

    /**
     * 获取当前部门已选用户列表
     *
     * @return 用户列表
     */
    public List<UserInfoVo> getCheckedUsers()
    {
        // Returns the node's own list, so changes made by the caller change the node.
        return checkedUsers;
    }

    /**
     * 获取当前节点及其子节点中被忽略成员数量
     * 若部门处于忽略状态，则以部门总人数减去被选人数计算
     *
     * @return 被忽略成员数量
     */
    public int getIgnoredCount()
    {
        int count = 0;

        // Explicit ignores are summed unless the node is effectively ignored with a known total.
        // In that case the result is the total minus own checked users and the children's checked
        // counts, clamped at 0. This method and getCheckedCount call each other only on children,
        // so recursion ends at the leaves.
        if (department == null || getEffectiveState() != 3)
        {
            count += ignoredUsers.size();

            for (Map.Entry<Long, TreeNode> entry : children.entrySet())
            {
                count += entry.getValue().getIgnoredCount();
            }

            return count;
        }
        else
        {
            count = department.getUserTotal() - checkedUsers.size();
            for (Map.Entry<Long, TreeNode> entry : children.entrySet())
            {
                count -= entry.getValue().getCheckedCount();
            }

            return count < 0 ? 0 : count;
        }
    }

    /**
     * 获取当前部门的未选用户列表
     *
     * @return 用户列表
     */
    public List<UserInfoVo> getIgnoredUsers()
    {
        return ignoredUsers;
    }

    /**
     * 获取当前节点考虑父节点后的实际状态
     * 若当前节点为默认状态，则继承父节点的实际状态
     *
     * @return 当前节点综合判断后的实际状态
     */
    public int getEffectiveState()
    {
        // Walks up while the state is 1. A parent in state 2 gives a default child 2, and a root
        // in state 1 yields 1.
        if (parent != null && state == 1)
        {
            return parent.getEffectiveState();
        }

        return state;
    }

    /**
     * Unlike getEffectiveState, this ignores ancestors; it is what the toggles in SelectionTree
     * test.
     */
    public int getOwnState()
    {
        return state;
    }

    /**
     * 重置当前节点及所有子节点的选择状态
     * 已锁定的选中人员会被保留
     */
    public void resetNode()
    {
        state = 1;

        ignoredUsers.clear();

        // Iterates backwards so that removing an element does not shift the next one past the
        // index. Locked users stay.
        for (int i = checkedUsers.size() - 1; i >= 0; i--)
        {
            if (!checkedUsers.get(i).isLocked())
            {
                checkedUsers.remove(i);
            }
        }

        // Children are reset but kept in the map.
        for (Map.Entry<Long, TreeNode> entry : children.entrySet())
        {
            entry.getValue().resetNode();
        }
    }

    /**
     * 以部门id为key获取指定处于当前节点下的子节点对象
     *
     * @param id 指定部门id
     * @return 目标节点
     */
    public TreeNode getChild(long id)
    {
        return children.get(id);
    }

    /**
     * 在当前节点下方添加对应部门id的子节点
     *
     * @param id       部门ID
     * @param treeNode 节点对象
     */
    public void putChild(final long id, final TreeNode treeNode)
    {
        children.put(id, treeNode);
    }

    /**
     * 转化为树形结构提交的数据
     *
     * @return 树形结构数据
     */
    public AppSelectedTreeVo toSelectedTree()
    {
        AppSelectedTreeVo treeVo = new AppSelectedTreeVo();
        treeVo.setDepartmentId(departmentId);
        // The node's own state is sent, not the effective one, so a default child of a checked
        // department is uploaded as 1.
        treeVo.setState(state);
        // 仅需要加入已选或未选人员, 默认状态人员不添加
        if (!this.checkedUsers.isEmpty())
        {
            List<Long> checkedIds = new ArrayList<>();
            for (UserInfoVo userInfoVo : this.checkedUsers)
            {
                checkedIds.add(userInfoVo.getId());
            }
            treeVo.setCheckedUserIdList(checkedIds);
        }

        if (!this.ignoredUsers.isEmpty())
        {
            List<Long> ignoredIds = new ArrayList<>();
            for (UserInfoVo userInfoVo : this.ignoredUsers)
            {
                ignoredIds.add(userInfoVo.getId());
            }
            treeVo.setIgnoredUserIdList(ignoredIds);
        }

        // Child subtrees are converted recursively and keyed by department id.
        if (!this.children.isEmpty())
        {
            Map<Long, AppSelectedTreeVo> childTree = new HashMap<>();
            for (Map.Entry<Long, TreeNode> entry : this.children.entrySet())
            {
                AppSelectedTreeVo childVo = entry.getValue().toSelectedTree();
                childTree.put(entry.getKey(), childVo);
            }
            treeVo.setChildTree(childTree);
        }
        return treeVo;
    }

    public void setDepartment(DepartmentVo department)
    {
        this.department = department;
    }

    public void setOwnState(int state)
    {
        this.state = state;
    }

    /**
     * Unlike resetNode, this also drops locked checked users. Children stay in the map and are
     * cleared recursively, and the department reference is kept.
     */
    public void clearNode() {
        this.state = 1;
        if (this.checkedUsers != null)
        {
            this.checkedUsers.clear();
        }
        if (this.ignoredUsers != null)
        {
            this.ignoredUsers.clear();
        }
        if (this.children != null)
        {
            for (Map.Entry<Long, TreeNode> entry : this.children.entrySet())
            {
                if (entry.getValue() != null)
                {
                    entry.getValue().clearNode();
                }
            }
        }
    }
}
