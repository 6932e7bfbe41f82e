/**
 * 公共脚本：
 * list(url) 按 #query 表单的条件请求列表接口，用 #row 模板(占位 {字段})填充 #rows，#rows 的 data-checked 中的编码自动勾选；
 * 带 data-post 的按钮以 POST 请求其地址；class 为 ajax 的表单以 POST 提交，勾选项 xxx[].code 按顺序编号为 xxx[0].code…
 */
var listUrl, page = 1;
var labels = {status: ['正常', '异常']};

function esc(value) {
    return value == null ? '' : String(value).replace(/[&<>"']/g, function (c) {
        return '&#' + c.charCodeAt(0) + ';';
    });
}

function post(url, body) {
    return fetch(url, {method: 'POST', body: body}).then(function (res) {
        return res.json();
    });
}

function show(res) {
    var text = (res.msg || (res.data && res.data.message) || '').replace(/<br\/>/g, '\n');
    var msg = document.getElementById('msg');
    msg ? msg.innerText = text : alert(text);
}

function load(toPage) {
    if (toPage < 1) {
        return;
    }
    var params = new URLSearchParams(new FormData(document.getElementById('query')));
    params.set('page', toPage);
    post(listUrl, params).then(function (res) {
        page = toPage;
        var tpl = document.getElementById('row').innerHTML, rows = document.getElementById('rows');
        rows.innerHTML = (res.data || res).map(function (row) {
            return tpl.replace(/\{(\w+)\}/g, function (m, key) {
                return esc(labels[key] && row[key] != null ? labels[key][row[key]] : row[key]);
            });
        }).join('');
        var checked = (rows.dataset.checked || '').split(',');
        rows.querySelectorAll('input[type=checkbox]').forEach(function (box) {
            box.checked = checked.indexOf(box.value) >= 0;
        });
        var pageNo = document.getElementById('page');
        if (pageNo) {
            pageNo.innerText = page;
        }
    });
}

function list(url) {
    listUrl = url;
    document.getElementById('query').onsubmit = function (e) {
        e.preventDefault();
        load(1);
    };
    load(1);
}

document.addEventListener('click', function (e) {
    var url = e.target.dataset.post;
    if (url && confirm('确定' + e.target.innerText + '?')) {
        post(url).then(function (res) {
            show(res);
            if (listUrl) {
                load(page);
            }
        });
    }
});

document.addEventListener('submit', function (e) {
    var form = e.target;
    if (!form.classList.contains('ajax')) {
        return;
    }
    e.preventDefault();
    var data = new FormData(form), index = {};
    Array.from(data.entries()).forEach(function (entry) {
        var key = entry[0];
        if (key.indexOf('[]') > 0) {
            data.delete(key);
            index[key] = index[key] || 0;
            data.append(key.replace('[]', '[' + index[key]++ + ']'), entry[1]);
        }
    });
    post(form.action, data).then(function (res) {
        show(res);
        if (res.code === 1 && form.dataset.back) {
            location.href = form.dataset.back;
        } else if (listUrl) {
            load(page);
        } else {
            //验证码用过即失效，刷新表单中的验证码图片
            form.querySelectorAll('img').forEach(function (img) {
                img.click();
            });
        }
    });
});
